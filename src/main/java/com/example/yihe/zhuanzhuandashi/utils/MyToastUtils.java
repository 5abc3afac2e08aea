package com.example.yihe.zhuanzhuandashi.utils;

import android.widget.Toast;

import com.example.yihe.zhuanzhuandashi.App;

/**
 * Toast helpers.
 */
public class MyToastUtils {
    public static void showToast(String msg) {
        // A reply's msg may be null, as in the fallback bean of a failed call: there is nothing to show.
        if (msg == null) return;
        Toast.makeText(App.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(App.getApp(), msg, Toast.LENGTH_LONG).show();
    }
}
