package com.example.yihe.zhuanzhuandashi.bean;

/**
 * OCR 上传的返回：data.downloadurl 为结果 zip（内含同名 .docx）的地址。
 */
public class UpFilesOCRBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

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
