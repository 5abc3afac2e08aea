/*
 * Robolectric tests for TbsWebviewActivity, the preview screen, opened on a file in
 * App.APP_DOWN_PATH with password, title and handleType extras. They cover which viewer each file
 * type gets, the VIP-only share and save buttons with their all-files access round trips and
 * free-name saving into DCIM, the convert-again dialog whose targets start PiLiangActivity,
 * onNewIntent, the OpenVipActivity page and the analytics events. Setup makes every test start as
 * a free user with no refusal recorded, mounted storage and all-files access off, so each test
 * turns on what it needs. open, intent, file and tapTarget build and drive the screen, and access
 * sets the app op.
 */
package com.example.yihe.zhuanzhuandashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.umeng.analytics.MobclickAgent;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.MainActivity;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.FileListActivity;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.OpenVipActivity;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.PiLiangActivity;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.TbsWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import stubserver.StandInServer;

/**
 * The preview screen (TbsWebviewActivity) opened the way a finished batch row opens it, the VIP page
 * it sends free users to, and the analytics events on the way there.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewScreenTest {
    @Before
    public void setUp() {
        // isVip is static and other tests set it, so it is reset here.
        App.isVip = "0";
        // Without this key the first save goes straight to the settings screen; with it set, an
        // explanation dialog comes first, as the save test shows.
        SPUtils.getInstance().remove("isRefusePermission");
        // The host's part: a mounted external storage, as on a device.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("sd");
        // Access starts off; tests that save call access(true) themselves.
        access(false);
    }

    @Test
    public void previewShowsTextInTheReaderPdfInPdfViewAndRejectsOtherTypes() throws Exception {
        // Text files are shown in a TextView added as the first child of the addview container.
        Activity a = open(file("a.txt", "第一章 开始"));
        TextView shown = (TextView) ((FrameLayout) a.findViewById(R.id.activity_tbs_webview_addview)).getChildAt(0);
        assertTrue(shown.getText().toString().contains("第一章 开始"));
        // The PDF loads (and, without the native renderer, fails) on a task run here to its end.
        PausedExecutorService loader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loader);
        a = open(file("b.pdf", "%PDF-1.4"));
        loader.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        // The PDF view stays visible and the text container gone even after the load fails.
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_tbs_webview_pdfView).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.activity_tbs_webview_addview).getVisibility());
        // A zip file is not previewed; only the toast appears.
        open(file("c.zip", "PK"));
        assertEquals("不支持预览该文档", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vipShareOffersTheFileThroughTheFileProviderAndReportsTheTask() throws Exception {
        // This class does not extend FileListBase, so this test starts and stops its own server.
        StandInServer server = StandInServer.start(0);
        SPUtils.getInstance().put("apiUrl", server.baseUrl());
        App.isVip = "1";
        Activity a = open(file("a.epub", "book"));
        a.findViewById(R.id.activity_tbs_webview_fenxiang).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The file is offered as a content URI from the app's FileProvider authority, typed
        // text/plain for epub, and reading that URI returns the file's bytes.
        assertEquals("com.example.yihe.zhuanzhuandashi.fileprovider", uri.getAuthority());
        assertEquals("text/plain", send.getType());
        assertEquals("book", new String(a.getContentResolver().openInputStream(uri).readAllBytes(), StandardCharsets.UTF_8));
        // The task report is sent in the background, so the server's request log is polled up to
        // 100 times, 50 ms apart.
        for (int i = 0; i < 100 && !server.requests.contains("/api/tackPart"); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.requests.contains("/api/tackPart"));
        server.stop();
    }

    @Test
    public void vipSaveCopiesTheFileIntoDcim() throws Exception {
        App.isVip = "1";
        access(true);
        Activity a = open(file("a.txt", "hello"));
        a.findViewById(R.id.activity_tbs_webview_save).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/a.txt");
        assertEquals("hello", read(saved));
        // The copy must also be registered with the media scanner under its saved path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertEquals("文件已保存在: 内部存储/DCIM 目录下", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveKeepsAnExistingFileAndPicksAFreeName() throws Exception {
        App.isVip = "1";
        access(true);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        // a.txt and a(1).txt are taken, so the save must write a(2).txt and leave both old files
        // untouched.
        Files.write(new File(dcim, "a.txt").toPath(), "old".getBytes());
        Files.write(new File(dcim, "a(1).txt").toPath(), "old".getBytes());
        open(file("a.txt", "new")).findViewById(R.id.activity_tbs_webview_save).performClick();
        assertEquals("old", read(new File(dcim, "a.txt")));
        assertEquals("new", read(new File(dcim, "a(2).txt")));
    }

    @Test
    public void saveWithoutAccessAsksForItThenSaves() throws Exception {
        App.isVip = "1";
        Activity a = open(file("a.txt", "hello"));
        // Without access, save starts the settings screen for 30005, and an OK result once access
        // is on completes the save.
        a.findViewById(R.id.activity_tbs_webview_save).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.intent.getAction());
        assertEquals(30005, asked.requestCode);
        access(true);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals("hello", read(new File(Environment.getExternalStorageDirectory(), "DCIM/a.txt")));

        // Refused before: the explanatory dialog asks, its OK opens the settings for 30003.
        access(false);
        // With the refusal key set, save shows the explanation dialog first; its OK asks again
        // under 30003, and that result closes the dialog and saves. a.txt now exists, so the copy
        // lands in a(1).txt.
        SPUtils.getInstance().put("isRefusePermission", true);
        a.findViewById(R.id.activity_tbs_webview_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_permissoon_ok).performClick();
        asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(30003, asked.requestCode);
        access(true);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertFalse(dialog.isShowing());
        assertEquals("hello", read(new File(Environment.getExternalStorageDirectory(), "DCIM/a(1).txt")));
    }

    @Test
    public void aConversionAfterAnUnfinishedSaveConvertsAndDoesNotSave() throws Exception {
        App.isVip = "1";
        Activity a = open(file("a.epub", "book"));
        // The save request gets no result before a conversion target is tapped; the access result
        // that follows the target's dialog starts only the conversion, and no copy reaches DCIM.
        a.findViewById(R.id.activity_tbs_webview_save).performClick();
        // Consumes the save's settings intent so the next one read is the conversion's.
        shadowOf(a).getNextStartedActivityForResult();
        tapTarget(a, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permissoon_ok).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        access(true);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(PiLiangActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/a.epub").exists());
    }

    @Test
    public void freeUserIsSentToTheVipPageToShareOrSave() throws Exception {
        Activity a = open(file("a.txt", "hello"));
        a.findViewById(R.id.activity_tbs_webview_fenxiang).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), share.getComponent().getClassName());
        // The VIP page receives the screen's handleType, fixed to booktopdf by intent().
        assertEquals("booktopdf", share.getStringExtra("handleType"));
        // Access granted in the settings screen does not skip the VIP check.
        a.findViewById(R.id.activity_tbs_webview_save).performClick();
        // Even with access granted in settings, the save result sends a free user to the VIP page,
        // as does a second save with access already on.
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        access(true);
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, null);
        assertEquals(OpenVipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.activity_tbs_webview_save).performClick();
        assertEquals(OpenVipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM/a.txt").exists());
    }

    @Test
    public void convertAgainListsTheTargetsAndOpensTheBatch() throws Exception {
        access(true);
        String path = file("a.epub", "book");
        Activity a = open(path);
        // An index of -1 only opens the dialog; epub has five targets, the first labelled 转WORD,
        // and the third starts PiLiangActivity titled 电子书转PDF with isYuLan true and the path
        // inside the data JSON.
        RecyclerView rv = tapTarget(a, -1);
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("转WORD", ((TextView) rv.getChildAt(0).findViewById(R.id.item_zhuanhuan_tab_text)).getText());
        rv.getChildAt(2).performClick();
        Intent batch = shadowOf(a).getNextStartedActivity();
        assertEquals(PiLiangActivity.class.getName(), batch.getComponent().getClassName());
        assertEquals("电子书转PDF", batch.getStringExtra("title"));
        assertTrue(batch.getStringExtra("data").contains(path));
        assertTrue(batch.getBooleanExtra("isYuLan", false));
        // .doc has no targets, so the convert button only shows a toast.
        open(file("d.doc", "doc")).findViewById(R.id.activity_tbs_webview_zhuanhuan).performClick();
        assertEquals("没有更多转换方式!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void titleTypeForEachFileType() throws Exception {
        access(true);
        // Each row pairs a suffix with the titles its targets are expected to start, in order,
        // joined by commas.
        String[][] cases = {
                {"docx", "电子书转PDF,电子书转TXT,word转mobi,word转epub"},
                {"pdf", "电子书转Word,电子书转TXT,pdf转mobi,pdf转epub"},
                {"txt", "电子书转Word,txt转mobi,txt转epub"},
                {"mobi", "电子书转Word,电子书转TXT,电子书转PDF,mobi转epub,mobi转azw3"},
                {"epub", "电子书转Word,电子书转TXT,电子书转PDF,epub转mobi,epub转azw3"},
                {"azw3", "电子书转TXT,azw3转mobi,azw3转epub"},
                {"xlsx", "电子书转TXT"}};
        for (String[] c : cases) {
            // Each case opens a fresh screen on a.<suffix> written in the download folder.
            Activity a = open(file("a." + c[0], "x"));
            StringBuilder titles = new StringBuilder();
            // The number of targets tapped comes from the expected list; docx, for example, taps
            // four.
            for (int i = 0; i < c[1].split(",").length; i++) {
                tapTarget(a, i);
                // The first title goes in without a leading comma, so the joined string matches
                // the expected form.
                titles.append(i == 0 ? "" : ",").append(shadowOf(a).getNextStartedActivity().getStringExtra("title"));
            }
            assertEquals(c[1], titles.toString());
        }
    }

    @Test
    public void newIntentReopensOnTheNewPathAndBadgesFollowVip() throws Exception {
        Intent start = intent(file("a.txt", "x"));
        // The controller is kept so the test can pause, resume and deliver a new intent to the
        // same activity.
        ActivityController<TbsWebviewActivity> c = Robolectric.buildActivity(TbsWebviewActivity.class, start).setup();
        Activity a = c.get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.activity_tbs_webview_fenxiang_vip).getVisibility());
        App.isVip = "1";
        // The badges are shown to a free user and hidden after isVip becomes "1" and the activity
        // resumes, so they are refreshed on resume.
        c.pause().resume();
        assertEquals(View.GONE, a.findViewById(R.id.activity_tbs_webview_fenxiang_vip).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.activity_tbs_webview_save_vip).getVisibility());
        String next = file("b.epub", "y");
        // A new intent makes the screen start itself again on the new path and finish the current
        // instance.
        c.newIntent(intent(next));
        assertEquals(next, shadowOf(a).getNextStartedActivity().getStringExtra("path"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void vipPageSaysWhatVipGivesAndSellsNothing() {
        Activity a = Robolectric.buildActivity(OpenVipActivity.class).setup().get();
        assertEquals("您还不是会员", ((TextView) a.findViewById(R.id.activity_open_vip_state)).getText());
        a.findViewById(R.id.activity_open_vip_back).performClick();
        assertTrue(a.isFinishing());
        // Leaving the VIP page does not change the member flag.
        assertEquals("0", App.isVip);
    }

    @Test
    public void analyticsEventsReachTheStandIn() throws Exception {
        // The static event list is cleared first, since events from earlier tests would otherwise
        // remain in it.
        MobclickAgent.events.clear();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) home.findViewById(R.id.fragment_home_page_rv)).getChildAt(0).performClick();
        // The list is built from the home page's started intent, which records the file_select
        // event.
        Robolectric.buildActivity(FileListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        open(file("a.txt", "x")).findViewById(R.id.activity_tbs_webview_fenxiang).performClick();
        // The events are expected in the order of the steps (home click, list open, share click),
        // each a name optionally followed by its map.
        assertEquals(Arrays.asList("shouye_gongneng {gongneng=电子书转PDF}", "file_select {type=booktopdf}",
                "yulan_click_share"), MobclickAgent.events);
    }

    private static void access(boolean granted) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // The same app op switch as in FileListBase, set here through the shadow.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(),
                granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /** Opens the convert dialog and taps target i (none when i < 0); returns the dialog's list. */
    private static RecyclerView tapTarget(Activity a, int i) {
        a.findViewById(R.id.activity_tbs_webview_zhuanhuan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_zhuanhuan_tab_rv);
        if (i >= 0) {
            // getChildAt needs laid-out children, which the idle above provides.
            rv.getChildAt(i).performClick();
        }
        return rv;
    }

    static String file(String name, String text) throws Exception {
        // Files go straight into App.APP_DOWN_PATH as UTF-8 text, creating the folder if needed.
        File f = new File(App.APP_DOWN_PATH, name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f.getPath();
    }

    private static String read(File f) throws Exception {
        return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
    }

    static Intent intent(String path) {
        return new Intent(RuntimeEnvironment.getApplication(), TbsWebviewActivity.class)
                .putExtra("path", path).putExtra("password", "")
                .putExtra("title", "电子书转PDF").putExtra("handleType", "booktopdf");
    }

    static Activity open(String path) {
        Activity a = Robolectric.buildActivity(TbsWebviewActivity.class, intent(path)).setup().get();
        // Idling lets loading work posted during setup finish before the caller checks the views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }
}
