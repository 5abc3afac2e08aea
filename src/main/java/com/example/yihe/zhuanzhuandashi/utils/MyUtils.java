/*
 * Static helpers used across screens: file-name parsing, a recursive search of external storage by
 * suffix, and size and duration formatting. They also cover the permission request paired with
 * PermissionsDialogManager's dialog, collision-free names, PDF copying with a password through
 * iText, unzipping and media scanning. The methods share no state. The permission request and the
 * settings page report back to the calling activity through its request codes.
 */
package com.example.yihe.zhuanzhuandashi.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.blankj.utilcode.util.ZipUtils;
import com.example.yihe.zhuanzhuandashi.App;
import com.example.yihe.zhuanzhuandashi.manager.PermissionsDialogManager;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File, permission and screen helpers shared by the screens.
 */
public class MyUtils {

    /**
     * 文件后缀名(不带点,小写),没有后缀时返回""
     */
    public static String getFileType(String path) {
        if (path == null) {
            return "";
        }
        // Taking the name first keeps dots in directory names out of the result, e.g.
        // "/a.b/readme" gives "".
        String name = new File(path).getName();
        int index = name.lastIndexOf(".");
        // Only the last dot counts: "x.tar.GZ" gives "gz" and ".nomedia" gives "nomedia";
        // lowercasing uses the device locale.
        return index < 0 ? "" : name.substring(index + 1).toLowerCase(Locale.getDefault());
    }

    /**
     * 地址中的文件名
     */
    public static String getUrlFileName(String url) {
        String name = url;
        if (name.contains("?")) {
            name = name.substring(0, name.indexOf("?"));
        }
        return name.substring(name.lastIndexOf("/") + 1);
    }

    /**
     * 在外部存储中查找以给定后缀结尾的文件(不区分大小写)
     */
    public static List<String> getSpecificTypeOfFile(Context context, String[] suffixes) {
        List<String> list = new ArrayList<>();
        // The search starts at the root of primary external storage and walks the whole tree on
        // the calling thread.
        findFiles(Environment.getExternalStorageDirectory(), suffixes, list);
        return list;
    }

    private static void findFiles(File dir, String[] suffixes, List<String> list) {
        File[] files = dir.listFiles();
        // listFiles returns null for a directory that cannot be read, and that directory is
        // skipped without ending the search.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                findFiles(file, suffixes, list);
            } else {
                // The name and each suffix are both upper-cased, so "pdf" matches "A.PDF"; a
                // suffix without a dot matches any name ending in those letters, e.g. "df" matches
                // "a.pdf".
                String name = file.getName().toUpperCase(Locale.getDefault());
                for (String suffix : suffixes) {
                    // An empty suffix is skipped because every name ends with "".
                    if (!suffix.isEmpty() && name.endsWith(suffix.toUpperCase(Locale.getDefault()))) {
                        list.add(file.getAbsolutePath());
                        // Stopping at the first match adds a file once even when two suffixes,
                        // such as "pdf" and ".pdf", both match.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Picks the largest unit the size reaches and prints two decimals, e.g. 1536 gives "1.50KB".
     * Rounding can show the next unit's size, as 1048575 gives "1024.00KB". Bytes print without
     * decimals and a negative size falls into that branch, e.g. "-5B"; the decimal mark follows
     * the device locale.
     */
    public static String FormetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1048576.0) + "MB";
        }
        return df.format(size / 1073741824.0) + "GB";
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension status_bar_height by name; getIdentifier returns 0 when
        // no such resource exists, which gives a height of 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * 音视频时长(毫秒),读取失败为0
     */
    public static long getLocalVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The value is a string of milliseconds, e.g. "90500" for 1 min 30.5 s; a file without
            // a duration yields null, which also maps to 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            return 0;
        } finally {
            // release may throw on its own; swallowing that keeps the value already returned from
            // being replaced by an exception.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 申请读写权限,申请期间显示说明弹窗
     */
    public static void requestPermissions(Activity activity, String[] permissions) {
        // The answer reaches the activity's onRequestPermissionsResult with
        // App.MY_PERMISSION_REQUEST_CODE, and the dialog stays until dismissPermissionsDialog is
        // called.
        PermissionsDialogManager.getInstance().showPermissionsDialog(activity);
        ActivityCompat.requestPermissions(activity, permissions, App.MY_PERMISSION_REQUEST_CODE);
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void getAppDetailSettingIntent(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Request code 40001 lets the activity's onActivityResult recognize the return from the
        // settings page.
        activity.startActivityForResult(intent, 40001);
    }

    /**
     * 目录中已有同名文件时,返回 名字(1).后缀 这样的可用名字
     */
    public static String cheCkName(String name, String dir) {
        String newName = name;
        int index = name.lastIndexOf(".");
        String base = index < 0 ? name : name.substring(0, index);
        String end = index < 0 ? "" : name.substring(index);
        // Numbering starts at 1 and rises until a name is free: with "a.pdf" and "a(1).pdf"
        // present the result is "a(2).pdf". A name without a dot gets the number at its end, as in
        // "notes(1)".
        for (int i = 1; new File(dir, newName).exists(); i++) {
            newName = base + "(" + i + ")" + end;
        }
        return newName;
    }

    /**
     * 用密码打开PDF,写出不带密码的副本,成功返回1
     */
    public static int decryptPdf(String path, String newPath, String pwd) {
        try {
            // A null pwd throws inside the try and lands in the catch, returning 0; the password
            // bytes use the platform default charset.
            PdfReader reader = new PdfReader(path, pwd.getBytes());
            // Missing parent directories are created so the output stream can open; a newPath
            // without a parent makes getParentFile return null, which also ends in the catch.
            new File(newPath).getParentFile().mkdirs();
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(newPath));
            // The copy is written when the stamper closes, so 1 is returned only after that write
            // completes.
            stamper.close();
            reader.close();
            return 1;
        } catch (Exception e) {
            MyLogUtils.d("decryptPdf", e.toString());
            // Any failure, such as a wrong password, removes the partly written output and returns
            // 0.
            new File(newPath).delete();
            return 0;
        }
    }

    /**
     * 解压到目录
     */
    public static void unZipFiles1(File zip, String descDir, long time) throws IOException {
        MyLogUtils.d("unZipFiles1", zip.getName() + " " + time);
        // The time argument appears only in this log line.
        ZipUtils.unzipFile(zip, new File(descDir));
    }

    /**
     * 通知相册扫描新文件
     */
    public static void updateGallery(Context context, String path) {
        // Passing no MIME types lets the scanner infer the type from the file, and with no
        // callback the caller is not told when the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
