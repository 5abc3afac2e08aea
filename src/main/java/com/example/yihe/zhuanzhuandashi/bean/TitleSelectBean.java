/*
 * Holds one chip's label and whether it is selected; both are plain mutable fields with no checks,
 * and title stays null until set.
 */
package com.example.yihe.zhuanzhuandashi.bean;

/**
 * A type chip of the file list.
 */
public class TitleSelectBean {
    private String title;
    private boolean isCheck;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
