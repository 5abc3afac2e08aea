/*
 * Holds the daily count reply. The four integer counters in data start at 0, and data stays null
 * when the reply has none, so callers check it first.
 */
package com.example.yihe.zhuanzhuandashi.bean;

/**
 * 每日转换次数：free_times 为今日剩余免费次数。
 */
public class FileCountBean extends BaseSocketBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int need_share;
        private int free_times;
        private int share_times;
        private int isfree;

        public int getNeed_share() {
            return need_share;
        }

        public int getFree_times() {
            return free_times;
        }

        public int getShare_times() {
            return share_times;
        }

        public int getIsfree() {
            return isfree;
        }
    }
}
