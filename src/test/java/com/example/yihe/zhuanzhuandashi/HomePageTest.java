package com.example.yihe.zhuanzhuandashi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yihe.zhuanzhuandashi.activity.ui.activity.MainActivity;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.FileListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Test
    public void homeShowsBothGridsAndATapOpensTheFileList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView books = activity.findViewById(R.id.fragment_home_page_rv);
        RecyclerView formats = activity.findViewById(R.id.fragment_home_page_rv1);
        assertEquals(3, books.getChildCount());
        assertEquals(12, formats.getChildCount());
        assertEquals("PDF转MOBI", ((TextView) formats.getChildAt(4).findViewById(R.id.item_home_list_title)).getText().toString());
        books.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("booktopdf", intent.getStringExtra("type"));
        assertEquals("电子书转PDF", intent.getStringExtra("title"));
    }
}
