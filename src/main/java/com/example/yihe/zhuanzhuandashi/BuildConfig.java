package com.example.yihe.zhuanzhuandashi;

/**
 * Build constants the code reads.
 */
public final class BuildConfig {
    //应用图标
    public static final int ABOUT = R.drawable.about;
}
