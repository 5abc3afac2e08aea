/*
 * Base for server replies, read through getters. A default-constructed one has code 0 and a null
 * msg, which callers treat as failure.
 */
package com.example.yihe.zhuanzhuandashi.bean;

/**
 * 通用返回：code 1 为成功。用于创建记录、上传文件和各类记录/日志上报。
 */
public class BaseSocketBean {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
