/*
 * Shows a local document full-screen and offers share, save and convert actions on it. PDF files
 * are drawn in-app by a PDFView using the passed password, and any other type is handed to the TBS
 * file reader once its container has been laid out. Share and save need App.isVip to be "1", or
 * the user is sent to OpenVipActivity. Save and convert also need storage access: on Android 11+
 * through the all-files-access settings screen, below that through a runtime READ_EXTERNAL_STORAGE
 * request. The save flag and titleType record which action asked for access, so the permission
 * callbacks can resume it by copying the file to DCIM or starting the conversion.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SDCardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yihe.zhuanzhuandashi.App
import com.example.yihe.zhuanzhuandashi.BuildConfig
import com.example.yihe.zhuanzhuandashi.R
import com.example.yihe.zhuanzhuandashi.base.BaseActivity
import com.example.yihe.zhuanzhuandashi.base.BasePresent
import com.example.yihe.zhuanzhuandashi.bean.BannerBean
import com.example.yihe.zhuanzhuandashi.bean.ImageTextBean
import com.example.yihe.zhuanzhuandashi.manager.FilesImageManager
import com.example.yihe.zhuanzhuandashi.manager.PermissionsDialogManager
import com.example.yihe.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yihe.zhuanzhuandashi.utils.ImageLoadUtils
import com.example.yihe.zhuanzhuandashi.utils.MyLogUtils
import com.example.yihe.zhuanzhuandashi.utils.MyToastUtils
import com.example.yihe.zhuanzhuandashi.utils.MyUtils
import com.github.barteksc.pdfviewer.PDFView
import com.tencent.smtt.sdk.TbsReaderView
import com.tencent.tbs.reader.ITbsReaderCallback
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import com.umeng.analytics.MobclickAgent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Locale

/**
 * Reads the extras "path", "password", "title" and "handleType". The permission callbacks further
 * down use the save, titleType and path fields to finish whatever action was waiting for storage
 * access.
 */
class TbsWebviewActivity : BaseActivity<BasePresent?>() {

    var tbsReaderView: TbsReaderView? = null
    /**
     * Absolute path of the shown file. Preview, sharing, saving and conversion all read from this
     * path.
     */
    var path: String = ""
    /**
     * The last segment of path. It is used for the share chooser text, the MIME type lookup, the
     * list of conversion options and the name of the DCIM copy.
     */
    var fileName: String = ""
    var password: String = ""
    /**
     * Passed with fileName to getImageTextList to pick the conversion options, and forwarded
     * unchanged by onNewIntent.
     */
    var title: String = ""
    /**
     * Conversion key built when a conversion item is tapped. It is kept in a field so that a
     * permission callback that arrives later can start the same conversion.
     */
    var titleType: String = ""
    var permissionDialog: AlertDialog? = null
    /**
     * Forwarded to OpenVipActivity when a non-VIP user taps share.
     */
    var handleType: String = ""
    /**
     * True only after the save button is tapped, and false after share or convert. The permission
     * callbacks use it to choose between savePath and goToZhuanhuan.
     */
    var save: Boolean = false
    /**
     * Built once on first use and reused; its content is set up again on every show.
     */
    var zhuanhuanDialog: AlertDialog? = null
    var shareDialog: AlertDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tbs_webview)
        findViewById<View>(R.id.layout_status_height).layoutParams.height =
            MyUtils.getStatusBarHeight(this)
        // toString() on a missing extra gives the text "null", not a null value. A missing path
        // therefore becomes File("null"), whose name is "null".
        path = intent.getStringExtra("path").toString()
        password = intent.getStringExtra("password").toString()
        title = intent.getStringExtra("title").toString()
        handleType = intent.getStringExtra("handleType").toString()
        var file: File = File(path)
        fileName = file.name
        findViewById<ImageView>(R.id.activity_tbs_webview_back).setOnClickListener {
            finish()
        }
        // The type is uppercased before the contains check, so "pdf" and "PDF" take the same
        // branch, as does any type string that contains PDF.
        val fileType: String = MyUtils.getFileType(path).uppercase(Locale.getDefault())
        //如果文件是pdf，自己写
        if (fileType.contains("PDF")) {
            findViewById<LinearLayout>(R.id.activity_tbs_webview_addview1).visibility = View.GONE
            findViewById<FrameLayout>(R.id.activity_tbs_webview_addview).visibility =
                View.GONE
            findViewById<PDFView>(R.id.activity_tbs_webview_pdfView).visibility = View.VISIBLE
            // Renders from page 0 with 5 units of spacing between pages, using the password from
            // the extras for encrypted files.
            findViewById<PDFView>(R.id.activity_tbs_webview_pdfView)
                .fromFile(File(path))
                .defaultPage(0)
                .spacing(5)
                .password(password)
                .enableAntialiasing(true)
                .load()
        } else {
            //不是pdf
            findViewById<LinearLayout>(R.id.activity_tbs_webview_addview1).visibility = View.GONE
            //调用openFileReader去打开相应的文件
            findViewById<FrameLayout>(R.id.activity_tbs_webview_addview).post {
                openFileReader()
            }
        }
        //分享
        findViewById<RelativeLayout>(R.id.activity_tbs_webview_fenxiang).setOnClickListener {
            // Cleared so that a permission result arriving later does not run a save for this tap.
            save = false
            MobclickAgent.onEvent(this,"yulan_click_share")
            if (App.isVip == "1") {
                val intent: Intent = Intent(Intent.ACTION_SEND)
                val uri: Uri? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    FileProvider.getUriForFile(
                        this,
                        "$packageName.fileprovider",
                        File(path)
                    )
                } else {
                    Uri.fromFile(File(path))
                }
                intent.putExtra(Intent.EXTRA_STREAM, uri)
                intent.type =
                    FilesImageManager.getInstance().getType(fileName)

                startActivity(Intent.createChooser(intent, "分享$fileName" + "到"))
                // Reports as soon as the chooser opens; it does not wait for the share to finish.
                upTackPart()
            } else {
                val intent = Intent(this, OpenVipActivity::class.java)
                intent.putExtra("handleType", handleType)
                startActivity(intent)
            }
        }

        //保存
        findViewById<RelativeLayout>(R.id.activity_tbs_webview_save).setOnClickListener {
            save = true
            // On Android 11+ the gate is all-files access; below that it is the runtime read
            // permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) {
                    // isRefusePermission is set when the user cancels the explanation dialog. Once
                    // it is set, later taps show that dialog again instead of going straight to
                    // the settings screen.
                    if (spUtils.getBoolean("isRefusePermission", false)) {
                        showPermissonDiglog()
                    } else {
                        try {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                if (!Environment.isExternalStorageManager()) {
                                    val intent =
                                        Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                                    val format =
                                        String.format("package:%s", packageName)
                                    intent.data = Uri.parse(format)
                                    // The result comes back in onActivityResult under 30005, which
                                    // only saves, and only if access is now granted.
                                    startActivityForResult(
                                        intent,
                                        30005
                                    )
                                }
                            }

                        } catch (e: Exception) {
                            MyLogUtils.testLog("requestPermission Exception: ${e.message}")
                        }
                    }
                } else {
                    // With access granted, a VIP saves right away and anyone else is sent to
                    // OpenVipActivity.
                    if (App.isVip == "1") {
                        savePath(path)
                    } else {
                        startActivity(Intent(this, OpenVipActivity::class.java))
                    }
                }
            } else {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    if (App.isVip == "1") {
                        savePath(path)
                    } else {
                        startActivity(Intent(this, OpenVipActivity::class.java))
                    }
                } else {
                    // isCheckPermissions records that the runtime request was already made. After
                    // that, a denied state shows showPermissionLowDialog instead of asking again.
                    if (spUtils.getBoolean("isCheckPermissions", false)) {
                        showPermissionLowDialog()
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // If the result comes back under App.MY_PERMISSION_REQUEST_CODE,
                            // onRequestPermissionsResult saves the file, because save is true.
                            MyUtils.requestPermissions(this, permissions)
                            spUtils.put("isCheckPermissions", true)
                        }
                    }
                }
            }
        }

        //转换
        findViewById<RelativeLayout>(R.id.activity_tbs_webview_zhuanhuan).setOnClickListener {
            // Cleared so that a permission grant after a conversion tap resumes the conversion and
            // not a save.
            save = false
            showZhuanHuanDialog()
        }

    }

    /**
     * Builds the reader bundle: the file path, the lowercased extension, a temp folder under the
     * app's external files dir, and the container's current height. For example, "report.DOCX"
     * gives fileExt "docx". Unsupported extensions only get a toast. A non-zero return from
     * openFileReader is only logged, so the container stays empty.
     */
    private fun openFileReader() {
        val fileType = MyUtils.getFileType(path).lowercase(Locale.getDefault())

        var bundle: Bundle = Bundle()
        bundle.putString("filePath", path)
        bundle.putString("fileExt", fileType)
        bundle.putString("tempPath", getExternalFilesDir("temp")!!.absolutePath)
        bundle.putInt(
            "set_content_view_height",
            findViewById<FrameLayout>(R.id.activity_tbs_webview_addview).height
        )
        MyLogUtils.testLog("${bundle.get("tempPath")}/$fileType")

        val canOpenFileExt = TbsFileInterfaceImpl.canOpenFileExt(fileType)
        if (canOpenFileExt) {
            val result = TbsFileInterfaceImpl.getInstance().openFileReader(
                this, bundle,
                object : ITbsReaderCallback {
                    override fun onCallBackAction(actionType: Int?, args: Any?, result: Any?) {
                        // Only action 7000 with a Bundle argument is handled. typeId 1 closes the
                        // activity, 3000 is only logged, and every other action is ignored.
                        if (7000 == actionType && args is Bundle) {
                            var typeId: Int = args.getInt("typeId");
                            if (1 == typeId) {
                                finish()
                            } else if (3000 == typeId) {
                                MyLogUtils.testLog("单击了！！")
                            }
                        }
                    }

                },
                //阅读界面的 容器
                findViewById<FrameLayout>(R.id.activity_tbs_webview_addview)
            )
            //返回值为0才能正常打开文件
            if (result != 0) {
                MyLogUtils.testLog("openFileReader失败, ret = $result")
            }
        } else {//不支持预览
            MyToastUtils.showToast("不支持预览该文档")
        }
    }

    private fun displayFile(mFilePath: String, fileName: String) {
        //确保TbsReaderTemp文件夹存在
        val tbsReaderTemp = Environment.getExternalStorageDirectory().path + "/TbsReaderTemp"
        val tbsReaderTempFile: File = File(tbsReaderTemp)
        if (!tbsReaderTempFile.exists()) {
            val mkdir = tbsReaderTempFile.mkdir()
            if (!mkdir) {
                MyLogUtils.testLog("创建/TbsReaderTemp失败！！！！！")
            }
        }
        val bundle = Bundle()
        bundle.putString("filePath", mFilePath)
        bundle.putString("tempPath", tbsReaderTemp)
        val canOpenFileExt: Boolean? = tbsReaderView?.preOpen(
            MyUtils.getFileType(fileName),
            false
        )
        if (canOpenFileExt!!) {
            tbsReaderView?.openFile(bundle)
        } else {//不支持预览
            MyToastUtils.showToast("不支持预览该文档")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createPresenter(): BasePresent? {
        return BasePresent()
    }

    /**
     * Shows a bottom-anchored, full-width conversion grid with a transparent background. The
     * content view is set on the window after show(), so it replaces the default AlertDialog
     * layout. Because that happens on every call, the grid and its adapter are rebuilt each time
     * the dialog opens.
     */
    @SuppressLint("MissingInflatedId")
    fun showZhuanHuanDialog() {
        if (zhuanhuanDialog == null) {
            zhuanhuanDialog = AlertDialog.Builder(this).create()
        }
        zhuanhuanDialog?.show()
        zhuanhuanDialog?.setCanceledOnTouchOutside(true)
        val window: Window = zhuanhuanDialog?.window!!
        window.setContentView(R.layout.dialog_zhuanhuan_tab)
        window.setGravity(Gravity.BOTTOM);
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0)
        val p = window.attributes
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.horizontalMargin = 0f
        window.attributes = p
        window.setBackgroundDrawableResource(R.color.transparency)
        //清除不可获取焦点的标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        val zhuanhuanTabRv: RecyclerView =
            window.findViewById<RecyclerView>(R.id.dialog_zhuanhuan_tab_rv)
        // Four conversion options per row.
        zhuanhuanTabRv.layoutManager = GridLayoutManager(this, 4)

        // The options depend on title and fileName. An empty list closes the dialog right away
        // with a toast and no adapter is attached.
        var list = FilesImageManager.getInstance().getImageTextList(title, fileName)
        if (list.size <= 0) {
            MyToastUtils.showToast("没有更多转换方式!")
            zhuanhuanDialog?.dismiss()
            return
        }
        MyLogUtils.testLog("listlist:${list.size}")
        val myAdapter: BaseQuickAdapter<ImageTextBean, BaseViewHolder> =
            object :
                BaseQuickAdapter<ImageTextBean, BaseViewHolder>(R.layout.item_zhuanhuan_tab, list) {
                override fun convert(helper: BaseViewHolder?, item: ImageTextBean?) {
                    // Labels are uppercased, so "转pdf" is shown as "转PDF". The item's url is
                    // parsed as an integer and passed to ImageLoadUtils.loadImage, with
                    // yuan_default as the fallback image.
                    helper?.setText(R.id.item_zhuanhuan_tab_text, item?.title!!.uppercase(Locale.getDefault()))
                    ImageLoadUtils.loadImage(
                        item?.url?.toInt(),
                        helper?.getView(R.id.item_zhuanhuan_tab_image),
                        R.drawable.yuan_default
                    )
                    helper?.itemView?.setOnClickListener {
                        // titleType is the file extension or "电子书" followed by the item title. For
                        // example, "docx" with "转PDF" gives "电子书转PDF", and "ppt" with "转PDF" falls
                        // through to "ppt转PDF".
                        if (MyUtils.getFileType(path) == "doc" || MyUtils.getFileType(path) == "docx") {
                            if (item?.title == "转PDF" || item?.title == "转TXT") {
                                titleType = "电子书" + item?.title
                            } else {
                                titleType = "word" + item?.title
                            }
                        } else if (MyUtils.getFileType(path) == "xlsx" || MyUtils.getFileType(path) == "xls") {
                            // Spreadsheets always get the "电子书" prefix, whatever the option:
                            // "xlsx" with "转PDF" gives "电子书转PDF".
                            titleType = "电子书" + item?.title
                        } else if (MyUtils.getFileType(path) == "pdf") {
                            if (item?.title == "转Word" || item?.title == "转TXT") {
                                titleType = "电子书" + item?.title
                            } else {
                                titleType = "pdf" + item?.title
                            }
                        } else if (MyUtils.getFileType(path) == "mobi") {
                            if (item?.title == "转Word" || item?.title == "转PDF" || item?.title == "转TXT") {
                                titleType = "电子书" + item?.title
                            } else {
                                titleType = "mobi" + item?.title
                            }
                        } else if (MyUtils.getFileType(path) == "epub") {
                            if (item?.title == "转Word" || item?.title == "转PDF" || item?.title == "转TXT") {
                                titleType = "电子书" + item?.title
                            } else {
                                titleType = "epub" + item?.title
                            }
                        } else if (MyUtils.getFileType(path) == "azw3") {
                            if (item?.title == "转TXT") {
                                titleType = "电子书" + item?.title
                            } else {
                                titleType = "azw3" + item?.title
                            }
                        } else if (MyUtils.getFileType(path) == "txt" && item?.title == "转Word") {
                            titleType = "电子书" + item?.title
                        } else {
                            titleType = MyUtils.getFileType(path) + item?.title
                        }
                        MyLogUtils.testLog("titleType:$titleType")
                        //转换
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Both preference branches show the explanation dialog, so on Android
                            // 11+ the refusal flag does not change what happens here.
                            if (!Environment.isExternalStorageManager()) {
                                if (spUtils.getBoolean("isRefusePermission", false)) {
                                    showPermissonDiglog()
                                } else {
                                    showPermissonDiglog()
                                }
                            } else {
                                // With access, the conversion starts and the dialog closes. On
                                // this path the activity stays open, while the pre-Android 11 path
                                // below also calls finish().
                                FilesImageManager.getInstance()
                                    .goToZhuanhuan(this@TbsWebviewActivity, titleType, password, path)
                                zhuanhuanDialog?.dismiss()
                            }
                        } else {
                            if (ContextCompat.checkSelfPermission(
                                    this@TbsWebviewActivity,
                                    Manifest.permission.READ_EXTERNAL_STORAGE
                                ) == PackageManager.PERMISSION_GRANTED
                            ) {
                                FilesImageManager.getInstance()
                                    .goToZhuanhuan(this@TbsWebviewActivity, titleType, password, path)
                                zhuanhuanDialog?.dismiss()
                                finish()
                            } else {
                                // A second attempt after the runtime request was made shows
                                // showPermissionLowDialog. A first attempt asks through
                                // MyUtils.requestPermissions, and the grant later resumes the
                                // conversion because save is false.
                                if (spUtils.getBoolean("isCheckPermissions", false)) {
                                    showPermissionLowDialog()
                                } else {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        MyUtils.requestPermissions(this@TbsWebviewActivity, permissions)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        zhuanhuanTabRv.adapter = myAdapter
        // On dismiss the list is emptied and the adapter detached, so the next showZhuanHuanDialog
        // builds both again.
        zhuanhuanDialog?.setOnDismissListener {
            list.clear()
            zhuanhuanTabRv.adapter = null
        }
    }

    /**
     * path, password and title must be present in the new intent, because !! throws if any of them
     * is missing; handleType falls back to "null". The file is not reloaded in place: a fresh
     * instance is started with the same four extras and this one finishes, so onCreate repeats the
     * whole setup.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        //重新调用
        path = intent?.getStringExtra("path")!!
        password = intent?.getStringExtra("password")!!
        title = intent?.getStringExtra("title")!!
        handleType = intent?.getStringExtra("handleType").toString()
        val intent = Intent(this, TbsWebviewActivity::class.java)
        intent.putExtra("path", path)
        intent.putExtra("password", password)
        intent.putExtra("title", title)
        intent.putExtra("handleType", handleType)
        startActivity(intent)
        finish()
    }

    /**
     * Returns at once for non-VIP users. For a VIP it calls tackPart("7", "app") on the io
     * scheduler. onErrorReturn turns any failure into an empty BannerBean so the stream completes,
     * and the result is ignored.
     */
    fun upTackPart() {
        if (App.isVip != "1") {
            return
        }
        ApiManage.getApi()
            .tackPart("7", "app")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { BannerBean() }
            .doOnNext {
            }
            .doOnError {
            }
            .subscribe()
    }

    @SuppressLint("MissingInflatedId")
    fun showPermissonDiglog() {
        if (permissionDialog == null) {
            permissionDialog = AlertDialog.Builder(this).create()
        }
        permissionDialog?.show()
        permissionDialog?.setCanceledOnTouchOutside(false)
        val window: Window = permissionDialog?.window!!
        window.setContentView(R.layout.dialog_permissoon)
        window.setGravity(Gravity.BOTTOM);
        //去掉dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0)
        val p = window.attributes
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.horizontalMargin = 0f
        window.attributes = p
        window.setBackgroundDrawableResource(R.color.transparency)
        //清除不可获取焦点的标志
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        //初始化控件
        val permissionsDialogOk = window.findViewById<TextView>(R.id.dialog_permissoon_ok)
        val permissionsDialogCancel = window.findViewById<TextView>(R.id.dialog_permissoon_cancel)
        val permissionsDialogImage = window.findViewById<ImageView>(R.id.dialog_permissoon_image)
        val permissionsDialogTitle = window.findViewById<TextView>(R.id.dialog_permissoon_title)
        val permissionsDialogContent = window.findViewById<TextView>(R.id.dialog_permissoon_content)

        permissionsDialogImage.setImageDrawable(ActivityCompat.getDrawable(this, BuildConfig.ABOUT))
        permissionsDialogTitle.text = getString(R.string.title_name)
        permissionsDialogContent.text =
            "为了快速查看和保存文档、照片，请允许" + getString(R.string.title_name) + "访问设备上的文件。"

        permissionsDialogCancel.setOnClickListener {
            spUtils.put("isRefusePermission", true)
            permissionDialog?.dismiss()
        }

        permissionsDialogOk.setOnClickListener {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (!Environment.isExternalStorageManager()) {
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        val format = String.format("package:%s", packageName)
                        intent.data = Uri.parse(format)
                        // Handled in onActivityResult under 30003. If access was granted, this
                        // dialog closes and either the save or the conversion resumes, depending
                        // on the save flag.
                        startActivityForResult(intent, 30003)
                    }
                }

            } catch (e: Exception) {
                MyLogUtils.testLog("requestPermission Exception: ${e.message}")
            }
        }
    }

    //如果用户赋予权限, 则调用
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MyLogUtils.testLog("resultCode:$resultCode----requestCode:$requestCode")
        when (requestCode) {
            10036 -> {
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    //这里就是写一下获取到权限后的逻辑
                    val file = File(App.APP_DOWN_PATH)
                    if (!file.exists()) {
                        file.mkdirs()
                    }
                    // save picks the action. true copies the file to DCIM. false starts the
                    // conversion saved in titleType from the last tapped option, then closes both
                    // dialogs and the activity.
                    if (save) {
                        savePath(path)
                    } else {
                        FilesImageManager.getInstance().goToZhuanhuan(this, titleType, password, path)
                        zhuanhuanDialog?.dismiss()
                        permissionDialog?.dismiss()
                        finish()
                    }
                }
            }
            30003 -> {
                //Android11 特殊权限回调
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        //这里就是写一下获取到权限后的逻辑
                        val file = File(App.APP_DOWN_PATH)
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        if (save) {
                            permissionDialog?.dismiss()
                            savePath(path)
                        } else {
                            FilesImageManager.getInstance()
                                .goToZhuanhuan(this@TbsWebviewActivity, titleType, password, path)
                            zhuanhuanDialog?.dismiss()
                            permissionDialog?.dismiss()
                            finish()
                        }
                    }
                }
            }
            //保存
            30005 -> {
                // There is no VIP check here; savePath does its own and sends non-VIP users to
                // OpenVipActivity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        savePath(path)
                    }
                }

            }
            else -> {}
        }
    }

    //处理权限
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The current permission state is read from packageManager instead of grantResults. On a
        // denial, the first one only sets isCheckPermissions and later ones show
        // showPermissionLowDialog.
        if (requestCode == App.MY_PERMISSION_REQUEST_CODE) {
            val permission: Int = packageManager.checkPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                packageName
            )
            if (permission == PackageManager.PERMISSION_GRANTED) {
                val file = File(App.APP_DOWN_PATH)
                if (!file.exists()) {
                    file.mkdirs()
                }
                if (save) {
                    savePath(path)
                } else {
                    FilesImageManager.getInstance().goToZhuanhuan(this, titleType, password, path)
                    zhuanhuanDialog?.dismiss()
                    permissionDialog?.dismiss()
                    finish()
                }
            } else {
                if (spUtils.getBoolean("isCheckPermissions", false)) {
                    showPermissionLowDialog()
                } else {
                    spUtils.put("isCheckPermissions", true)
                }
            }
        }
        // Runs for every request code, so the dialog from PermissionsDialogManager is closed
        // whichever request finished.
        PermissionsDialogManager.getInstance().dismissPermissionsDialog()
    }

    /**
     * VIP badges on share and save are hidden for VIP users and shown otherwise. This runs on
     * every resume, so the badges follow App.isVip after the user comes back from a screen such as
     * OpenVipActivity.
     */
    override fun onResume() {
        super.onResume()
        if (App.isVip == "1") {
            findViewById<ImageView>(R.id.activity_tbs_webview_fenxiang_vip).visibility = View.GONE
            findViewById<ImageView>(R.id.activity_tbs_webview_save_vip).visibility = View.GONE
        } else {
            findViewById<ImageView>(R.id.activity_tbs_webview_fenxiang_vip).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.activity_tbs_webview_save_vip).visibility = View.VISIBLE
        }
    }

    //保存文件
    fun savePath(path: String) {
        // A second VIP gate, which covers callers such as the 30005 result that do not check VIP
        // themselves.
        if (App.isVip != "1") {
            startActivity(Intent(this, OpenVipActivity::class.java))
            return
        }
        MyLogUtils.testLog("filePath===$path")
        val dcimPath: String?
        val type: String = ".${MyUtils.getFileType(path)}"
        // The extension from path is added to the DCIM name only when fileName does not already
        // end with it, ignoring case. For example, "Report.PDF" with type "pdf" stays
        // "Report.PDF", so the suffix is not doubled.
        dcimPath = if (fileName.lowercase(Locale.getDefault())
                .endsWith(type.lowercase(Locale.getDefault()))
        ) {
            "${SDCardUtils.getSDCardPathByEnvironment()}/DCIM/$fileName"
        } else {
            "${SDCardUtils.getSDCardPathByEnvironment()}/DCIM/$fileName${type}"
        }
        // The DCIM folder is passed to cheCkName with the candidate name, and its result is used
        // as the final name.
        val newFileName =
            MyUtils.cheCkName(
                File(dcimPath).name,
                SDCardUtils.getSDCardPathByEnvironment() + "/DCIM/"
            )
        val newPath = SDCardUtils.getSDCardPathByEnvironment() + "/DCIM/$newFileName"
        MyLogUtils.testLog("newPaht===$newPath")
        // If the copy fails, a toast is shown and the method returns, so the gallery is not
        // updated and no success message appears.
        if (!FileUtils.copy(path, newPath)) {
            MyToastUtils.showToast("保存失败")
            return
        }
        // Tells the gallery about the new file so the copy shows up under DCIM.
        MyUtils.updateGallery(this, newPath)
        MyToastUtils.showLongToast("文件已保存在: 内部存储/DCIM 目录下")
    }
}
