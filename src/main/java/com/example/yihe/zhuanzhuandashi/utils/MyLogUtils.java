/*
 * d logs any object through String.valueOf, so null prints as "null"; testLog uses a fixed tag.
 */
package com.example.yihe.zhuanzhuandashi.utils;

import android.util.Log;

/**
 * Log helpers.
 */
public class MyLogUtils {
    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void testLog(String msg) {
        Log.d("testLog", msg);
    }
}
