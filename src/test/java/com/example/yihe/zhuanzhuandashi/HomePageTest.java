/*
 * Robolectric tests for the home fragment of MainActivity: its two function grids, the banner
 * image and the banner position callback. Each test builds a fresh MainActivity and checks the
 * intent a click starts, either FileListActivity with type and title extras, InToFileActivity or
 * OpenVipActivity.
 */
package com.example.yihe.zhuanzhuandashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.yihe.zhuanzhuandashi.activity.ui.activity.MainActivity;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.FileListActivity;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.InToFileActivity;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.OpenVipActivity;
import com.example.yihe.zhuanzhuandashi.activity.ui.fragment.kt.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    @Test
    public void homeShowsBothGridsAndATapOpensTheFileList() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets both grids lay out before their children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView books = activity.findViewById(R.id.fragment_home_page_rv);
        RecyclerView formats = activity.findViewById(R.id.fragment_home_page_rv1);
        // getChildCount counts laid-out views, so these counts also expect every item to fit on
        // screen.
        assertEquals(3, books.getChildCount());
        assertEquals(12, formats.getChildCount());
        // The fifth item of the format grid is PDF转MOBI.
        assertEquals("PDF转MOBI", ((TextView) formats.getChildAt(4).findViewById(R.id.item_home_list_title)).getText().toString());
        books.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FileListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("booktopdf", intent.getStringExtra("type"));
        assertEquals("电子书转PDF", intent.getStringExtra("title"));
    }

    @Test
    public void bannerImageOpensTheImportGuideWhoseBackCloses() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.fragment_home_banner).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(InToFileActivity.class.getName(), intent.getComponent().getClassName());
        // The guide is built from the started intent, and its back button must finish it.
        InToFileActivity guide = Robolectric.buildActivity(InToFileActivity.class, intent).setup().get();
        guide.findViewById(R.id.into_file_back).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void bannerPositionsOpenTheirPages() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home page is the first fragment the support manager holds.
        HomePageFragment home = (HomePageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Type and title pairs are flattened, so position i reads entries 2i and 2i+1; for
        // example, position 1 gives videocompress and 视频压缩.
        String[] pages = {"pdfcompress", "PDF压缩", "videocompress", "视频压缩", "filepack", "ZIP压缩"};
        for (int i = 0; i < 3; i++) {
            home.OnBannerClick(i);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(FileListActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pages[2 * i], intent.getStringExtra("type"));
            assertEquals(pages[2 * i + 1], intent.getStringExtra("title"));
        }
        // Position 3 opens the VIP page; position 4 starts nothing, so the next started activity
        // is null.
        home.OnBannerClick(3);
        assertEquals(OpenVipActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        home.OnBannerClick(4);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
