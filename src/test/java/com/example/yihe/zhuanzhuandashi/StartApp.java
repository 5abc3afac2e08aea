package com.example.yihe.zhuanzhuandashi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StandInServer;

/**
 * The program's start under Robolectric, its host here: starts the stand-in server, points the
 * app's API address setting at it, launches MainActivity and prints what the home screen shows.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        SPUtils.getInstance().put("apiUrl", server.baseUrl());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("API server: " + server.baseUrl());
        System.out.println(activity.getString(R.string.title_name) + " - 首页");
        print("电子书转文档", activity.findViewById(R.id.fragment_home_page_rv));
        print("电子书格式转换", activity.findViewById(R.id.fragment_home_page_rv1));
        server.stop();
    }

    private static void print(String section, RecyclerView grid) {
        System.out.println("[" + section + "]");
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("  " + ((TextView) grid.getChildAt(i).findViewById(R.id.item_home_list_title)).getText());
        }
    }
}
