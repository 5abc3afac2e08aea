/*
 * Gson reply of the service address call; host starts as "" so a reply without it reads empty,
 * while a missing data stays null.
 */
package com.example.yihe.zhuanzhuandashi.bean;

/**
 * 转换服务地址。data.host 为上传服务器根地址（以 "/" 结尾）。
 */
public class ServiceAddressBean extends BaseSocketBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String host = "";

        public String getHost() {
            return host;
        }
    }
}
