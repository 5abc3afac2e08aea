/*
 * Gson reply of the OCR upload; file_key and downloadurl start as "" so absent fields read as
 * empty, while a missing data object stays null.
 */
package com.example.yihe.zhuanzhuandashi.bean;

/**
 * OCR 上传的返回：data.downloadurl 为结果 zip（内含同名 .docx）的地址。
 */
public class UpFilesOCRBean extends BaseSocketBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String file_key = "";
        private String downloadurl = "";

        public String getFile_key() {
            return file_key;
        }

        public String getDownloadurl() {
            return downloadurl;
        }
    }
}
