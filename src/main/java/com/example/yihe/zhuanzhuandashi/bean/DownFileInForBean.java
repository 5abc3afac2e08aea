/*
 * Holds the download-info reply, with the details nested in DataBean, where each string starts as
 * an empty string. data itself stays null in a default-constructed bean, which is what
 * PiLiangActivity builds after a failed request.
 */
package com.example.yihe.zhuanzhuandashi.bean;

/**
 * 转换结果的下载信息。fileurl 非空时直接下载该文件，否则按 downloadurl 下载 zip。
 */
public class DownFileInForBean extends BaseSocketBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id = "";
        private String createtime = "";
        private String file_key = "";
        private String fileurl = "";
        private String downloadurl = "";

        public String getId() {
            return id;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getFile_key() {
            return file_key;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getDownloadurl() {
            return downloadurl;
        }
    }
}
