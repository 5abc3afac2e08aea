package com.example.yihe.zhuanzhuandashi.utils;

import android.widget.Toast;

import com.example.yihe.zhuanzhuandashi.App;

/**
 * Toast helpers.
 */
public class MyToastUtils {
    public static void showToast(String msg) {
        Toast.makeText(App.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(App.getApp(), msg, Toast.LENGTH_LONG).show();
    }
}
