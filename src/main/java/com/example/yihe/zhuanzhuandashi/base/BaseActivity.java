/*
 * Shared base for the screens. onCreate caches the App instance, asks the subclass for its
 * presenter, and registers with EventBus only when the class has a public @Subscribe method.
 * onDestroy closes the loading dialog and unregisters. Subclasses must call super.onCreate before
 * using mApp or mPresenter; the remaining methods show dialogs.
 */
package com.example.yihe.zhuanzhuandashi.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SPUtils;
import com.example.yihe.zhuanzhuandashi.App;
import com.example.yihe.zhuanzhuandashi.utils.MyUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the app's screens: settings, the loading dialog, the hint dialogs and the EventBus
 * registration of screens that subscribe.
 */
public abstract class BaseActivity<P extends BasePresent> extends FragmentActivity {
    /**
     * Runs at construction, before onCreate. It relies on App.onCreate having initialised the
     * library, and Android runs that before any activity is created.
     */
    public SPUtils spUtils = SPUtils.getInstance();
    public App mApp;
    public String[] permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    protected P mPresenter;
    private AlertDialog loadingDialog;

    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = (App) getApplication();
        mPresenter = createPresenter();
        // EventBus throws when asked to register an object with no @Subscribe methods, so screens
        // without handlers skip registration.
        if (hasSubscriber()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialog();
        // Mirrors the conditional register, so screens that never registered are left alone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean hasSubscriber() {
        // getMethods lists public methods, inherited ones included, which matches the public
        // handlers EventBus accepts.
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载框
     */
    public void showDialog() {
        // Created once and reused. It is not cancelable, so the back button cannot close it and
        // only dismissDialog does.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).setMessage("加载中...").setCancelable(false).create();
        }
        // A finishing activity is losing its window, so the dialog is not shown then.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissDialog() {
        // Does nothing if the dialog was never created or is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 提示弹窗,content 可带html换行
     */
    public void showDecodeHintDialog(String content, String okText, View.OnClickListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(Html.fromHtml(content))
                .setPositiveButton(okText == null ? "我知道了" : okText, (dialog, which) -> {
                    if (listener != null) {
                        listener.onClick(null);
                    }
                })
                .show();
    }

    /**
     * 文件超过会员大小限制的提示
     */
    public void showSizeHintDialog2(long size, String type) {
        // The limit in the message is App.Viplimit in megabytes; the size is formatted by MyUtils.
        new AlertDialog.Builder(this)
                .setMessage("文件大小为" + MyUtils.FormetFileSize(size) + "，超过了当前会员可转换的"
                        + App.Viplimit + "M，请选择其他文件。")
                .setPositiveButton("我知道了", null)
                .show();
    }

    /**
     * 读写权限被拒后,引导前往设置页开启
     */
    public void showPermissionLowDialog() {
        new AlertDialog.Builder(this)
                .setTitle("需要存储权限")
                .setMessage("请在设置中允许访问设备上的文件")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", (dialog, which) -> {
                    // Opens this app's details page in system settings; the result returns to
                    // onActivityResult with request code 10036.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivityForResult(intent, 10036);
                })
                .show();
    }
}
