/*
 * Holds the app-wide state the screens share. Most of it sits in mutable static fields that any
 * screen reads and writes directly, and a few instance fields are reached through getApp. onCreate
 * must run before any of it is used: it stores the instance for getApp, initialises the utility
 * library, sets the download folder path, and loads a device id and a saved token from
 * preferences. The device id is a random UUID made on the first launch and stored, so later
 * launches reuse it.
 */
package com.example.yihe.zhuanzhuandashi;

import android.app.Application;
import android.os.Environment;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.example.yihe.zhuanzhuandashi.manager.FilesImageManager;

import java.util.UUID;

/**
 * The application: the app-wide settings and the user's VIP state that the screens share.
 */
public class App extends Application {
    public static final int MY_PERMISSION_REQUEST_CODE = 10010;
    //转换后文件的保存目录
    public static String APP_DOWN_PATH;
    //类型筛选项 全部文件 可以通过的后缀
    public static String allRule = FilesImageManager.pdf + "/" + FilesImageManager.word + "/" + FilesImageManager.excel
            + "/" + FilesImageManager.ppt + "/" + FilesImageManager.image + "/" + FilesImageManager.video
            + "/" + FilesImageManager.html + "/" + FilesImageManager.cad + "/.mobi/.epub/.azw3/.txt";
    /**
     * Only the string "1" is read as a member; the default "0" means not a member.
     */
    public static String isVip = "0";
    //非会员每日可用次数
    public static int youkecishu = 3;
    //会员文件大小限制 单位M
    public static int Viplimit = 50;
    public static int WeekSize = 50;
    public static int YearSize = 100;
    public static int CJSize = 200;
    public static int VipDayCiShu;
    public static int VipShuiYin;
    public static int VipHeBing;
    public static int VipPiLiang;
    public static String vip_type = "";
    public static String vip_times = "";
    public static String free_times = "";
    public static String name = "";
    public static String head = "";
    public static String buySingPack = "";
    public static String mobile = "";
    public static String vipName = "";
    /**
     * Null until onCreate runs, so getApp returns null before then.
     */
    private static App app;

    public String token = "";
    public String imei = "";
    public String appChannel = "official";
    public String userId = "";
    public int needToShare;

    public static App getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Must come before the SPUtils call below, which needs the initialised library.
        Utils.init(this);
        // Ends with "/" so callers append a file name directly, as PiLiangActivity does for
        // downloaded zips.
        APP_DOWN_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zhuanzhuandashi/down/";
        SPUtils spUtils = SPUtils.getInstance();
        //设备标识 首次启动时生成
        imei = spUtils.getString("imei", "");
        // Nothing stored yet means this is the first launch; the new id is saved at once so it
        // stays the same afterwards.
        if (imei.isEmpty()) {
            imei = UUID.randomUUID().toString();
            spUtils.put("imei", imei);
        }
        token = spUtils.getString("token", "");
    }
}
