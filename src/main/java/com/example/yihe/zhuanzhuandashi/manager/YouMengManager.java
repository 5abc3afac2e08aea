/*
 * Sends analytics events through MobclickAgent from a singleton, turning the method's arguments
 * into event attributes.
 */
package com.example.yihe.zhuanzhuandashi.manager;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics events of the app.
 */
public class YouMengManager {
    private static final YouMengManager mInstance = new YouMengManager();

    public static YouMengManager getInstance() {
        return mInstance;
    }

    //选择文件页面的功能类型
    public void sendFileSelect(Context context, String type) {
        // A fresh map per call holds the single attribute "type", sent under the event id
        // "file_select".
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        MobclickAgent.onEvent(context, "file_select", map);
    }
}
