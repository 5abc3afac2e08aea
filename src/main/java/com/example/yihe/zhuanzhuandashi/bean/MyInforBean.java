/*
 * Holds the user-info reply in three nested levels: data, its vip, and the vip's package_auth.
 * Each level starts null, so callers check it before reading. Strings start as "" except isvip and
 * the package flags, which start as "0", so a missing key reads as not a member and as zero.
 */
package com.example.yihe.zhuanzhuandashi.bean;

/**
 * 用户信息（getMy）。isvip 为 "1" 时是会员，vip 里是套餐名和套餐权限。
 */
public class MyInforBean extends BaseSocketBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String isvip = "0";
        private String vip_type = "";
        private String vip_times = "";
        private String free_times = "";
        private String user_id = "";
        private String nickname = "";
        private String avatar = "";
        private String have_singleday_package = "";
        private String mobile = "";
        /**
         * Null when the reply has no membership block.
         */
        private VipBean vip;

        public String getIsvip() {
            return isvip;
        }

        public String getVip_type() {
            return vip_type;
        }

        public String getVip_times() {
            return vip_times;
        }

        public String getFree_times() {
            return free_times;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getHave_singleday_package() {
            return have_singleday_package;
        }

        public String getMobile() {
            return mobile;
        }

        public VipBean getVip() {
            return vip;
        }
    }

    public static class VipBean {
        private String name = "";
        private PackageAuthBean package_auth;

        public String getName() {
            return name;
        }

        public PackageAuthBean getPackage_auth() {
            return package_auth;
        }
    }

    public static class PackageAuthBean {
        /**
         * The limits and flags are strings, not numbers, so callers parse them; each starts as "0"
         * when unset.
         */
        private String file_maxsize = "0";
        private String file_limit_num = "0";
        private String have_watermark = "0";
        private String table_merge = "0";
        private String batch_process = "0";

        public String getFile_maxsize() {
            return file_maxsize;
        }

        public String getFile_limit_num() {
            return file_limit_num;
        }

        public String getHave_watermark() {
            return have_watermark;
        }

        public String getTable_merge() {
            return table_merge;
        }

        public String getBatch_process() {
            return batch_process;
        }
    }
}
