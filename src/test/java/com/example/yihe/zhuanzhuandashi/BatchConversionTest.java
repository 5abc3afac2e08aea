/*
 * Robolectric tests that drive PiLiangActivity and FileListActivity against a StandInServer on a
 * free port. The server is reached through the "apiUrl" setting, so ApiManage rebuilds its service
 * for it. Each test writes input files to the shadow external storage and starts the batch with a
 * JSON list of FileInForBean. It then polls with waitFor until every row's status reaches 2 or
 * more, and checks row texts, files under App.APP_DOWN_PATH, and the records and logs the server
 * kept. tearDown restores the App statics and settings a test may change, so the tests do not
 * depend on their order.
 */
package com.example.yihe.zhuanzhuandashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.FileListActivity;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.OpenVipActivity;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.PiLiangActivity;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.TbsWebviewActivity;
import com.example.yihe.zhuanzhuandashi.bean.FileInForBean;
import com.example.yihe.zhuanzhuandashi.manager.FilesImageManager;
import com.google.gson.Gson;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.StandInServer;

/**
 * Jobs 8, 14 and 15: PiLiangActivity converts the chosen files through the stand-in server, and
 * the file list takes the daily count and the user info from it.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchConversionTest {
    private StandInServer server;

    @Before
    public void setUp() {
        // A device has a primary storage volume; FileListActivity asks Environment about it.
        ShadowEnvironment.addExternalDir("sdcard");
        // Port 0 lets the server pick a free port, and its baseUrl is stored before any activity
        // starts, so the first getApi call already targets it.
        server = StandInServer.start(0);
        SPUtils.getInstance().put("apiUrl", server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Resetting drops the error handler set in the free-count test, so it cannot swallow
        // errors in later tests.
        RxJavaPlugins.reset();
        // Puts back the settings and App statics changed by conversions, user info and the VIP
        // login: 3 free uses, a limit of 50 and no VIP.
        for (String key : new String[]{"apiUrl", "bookyoukecishu", "isVip"}) SPUtils.getInstance().remove(key);
        App.isVip = "0";
        App.youkecishu = 3;
        App.Viplimit = 50;
        App.VipDayCiShu = App.VipShuiYin = App.VipHeBing = App.VipPiLiang = 0;
        App.vip_type = App.vip_times = App.free_times = App.name = App.head = App.buySingPack = App.mobile = App.vipName = "";
    }

    @Test
    public void twoFilesAreConvertedAndDownloadedAndAFinishedRowOpensTheResult() throws Exception {
        // Two rows with different source types convert with booktopdf, and each is saved under its
        // base name plus .pdf.
        PiLiangActivity activity = start("booktopdf", file("a.epub", false), file("b.mobi", false));
        assertEquals("转换完成", status(activity, 0));
        assertEquals("转换完成", status(activity, 1));
        assertTrue(new File(App.APP_DOWN_PATH + "a.pdf").exists());
        assertTrue(new File(App.APP_DOWN_PATH + "b.pdf").exists());
        // Record updates can arrive after the rows end, so a snapshot of the records is polled
        // until each shows status 3, a finished conversion, and down_status 1, a successful
        // download.
        assertTrue(waitFor(() -> new ArrayList<>(server.records.values()).stream()
                .allMatch(r -> "3".equals(r.get("status")) && "1".equals(r.get("down_status")))));
        // A click on a finished row must open TbsWebviewActivity with the result path as the
        // "path" extra.
        rows(activity).getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TbsWebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(App.APP_DOWN_PATH + "b.pdf", intent.getStringExtra("path"));
    }

    @Test
    public void anOcrPdfComesAsAZipThatIsUnzippedToItsDocx() throws Exception {
        // Both files carry the OCR flag, so they go through the OCR upload and come back as a zip.
        PiLiangActivity activity = start("booktoword", file("c.pdf", true), file("zipcode.pdf", true));
        assertEquals("转换完成", status(activity, 0));
        assertEquals(App.APP_DOWN_PATH + "c.docx", activity.getDataList().get(0).getNewFilePath());
        // The docx holds the input's text, and the zip is gone once it has been unzipped.
        assertEquals("text of c.pdf", new String(Files.readAllBytes(new File(App.APP_DOWN_PATH + "c.docx").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(App.APP_DOWN_PATH + "c.zip").exists());
        // Only the extension is renamed: zipcode.zip gives zipcode.docx.
        assertEquals(App.APP_DOWN_PATH + "zipcode.docx", activity.getDataList().get(1).getNewFilePath());
        assertTrue(new File(App.APP_DOWN_PATH + "zipcode.docx").exists());
    }

    @Test
    public void aNameWithoutAnExtensionIsDownloadedAsAFileOrAZip() throws Exception {
        // Without a dot the result keeps the name (fileurl) or gets .zip (downloadurl).
        assertEquals("转换完成", status(start("pdfcompress", file("notes", false)), 0));
        assertTrue(new File(App.APP_DOWN_PATH + "notes").exists());
        assertEquals("转换完成", status(start("pdftoimage", file("scan", false)), 0));
        assertTrue(new File(App.APP_DOWN_PATH + "scan.zip").exists());
    }

    @Test
    public void aFailedCallMarksTheRowFailedAndTheNextFileFollows() throws Exception {
        String[][] cases = { // call, fault, type: each takes another callback's failure branch
                {"serviceAddress", "code0", "booktopdf"}, {"upfile", "code0", "booktopdf"},
                {"downInfo", "nodata", "booktopdf"}, {"down", "http500", "booktopdf"},
                {"down", "http500", "pdftoimage"}, {"upfileocr", "nodata", "booktoword"},
                {"down", "http500", "booktoword"}};
        // Each case clears earlier faults and logs, injects one fault by call name and runs a
        // fresh two-file batch, so the second file must still be tried after the first fails.
        for (String[] c : cases) {
            server.faults.clear();
            server.faults.put(c[0], c[1]);
            server.logs.clear();
            // The OCR flag is set only for booktoword, so those cases reach upfileocr and its
            // download.
            boolean ocr = c[2].equals("booktoword");
            PiLiangActivity activity = start(c[2], file("x.pdf", ocr), file("y.pdf", ocr));
            // The case text labels each assertion, so a failure names the call, fault and type.
            String which = Arrays.toString(c);
            assertEquals(which, "转换失败", status(activity, 0));
            assertEquals(which, "转换失败", status(activity, 1));
            // The summary line counts rows: 0 successes and 2 failures.
            assertEquals(which, "转换结束：成功0个，失败2个", ((TextView) activity.findViewById(R.id.activity_pi_liang_hint)).getText().toString());
            // For every case but serviceAddress the server must end up with two logs, one for each
            // failed file.
            if (!c[0].equals("serviceAddress")) assertTrue(which, waitFor(() -> server.logs.size() == 2));
        }
    }

    @Test
    public void theFreeUseCountGrowsForAFreeUserButNotForAVip() throws Exception {
        // A free user's conversion raises the saved "bookyoukecishu" count to 1.
        start("pdftoimage", file("d.pdf", false));
        assertTrue(new File(App.APP_DOWN_PATH + "d.zip").exists());
        assertEquals(1, SPUtils.getInstance().getInt("bookyoukecishu", 0));
        ((App) RuntimeEnvironment.getApplication()).token = "vip-token";
        server.faults.put("my", "http500"); // a failed user info call only says so
        ArrayList<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add); // an error no subscriber handles ends the app
        openFileList();
        assertTrue(waitFor(() -> "获取我的信息失败!".equals(ShadowToast.getTextOfLatestToast())));
        // The failed user info call must show its toast and leave no error for the plugin handler.
        assertEquals(new ArrayList<>(), crashes);
        server.faults.clear();
        // The server now reports this token as VIP, so the next user info call sets App.isVip to
        // "1".
        server.setVip("vip-token", true);
        openFileList(); // with a token the list asks for the user info
        assertTrue(waitFor(() -> "1".equals(App.isVip)));
        start("booktopdf", file("e.epub", false));
        assertTrue(new File(App.APP_DOWN_PATH + "e.pdf").exists());
        // A conversion as VIP leaves the count at 1.
        assertEquals(1, SPUtils.getInstance().getInt("bookyoukecishu", 0));
    }

    @Test
    public void withoutATokenTheServersDailyCountSendsAFreeUserOverItToVip() throws Exception {
        // Three conversions without a token use up the daily allowance, which the server counts
        // per imei.
        start("booktotxt", file("f.epub", false), file("g.epub", false), file("h.epub", false));
        String imei = ((App) RuntimeEnvironment.getApplication()).imei;
        // finishedToday counts this device's finished conversions, and it must reach
        // StandInServer.DAILY_FREE before the list opens.
        assertTrue(waitFor(() -> server.finishedToday(imei) == StandInServer.DAILY_FREE));
        FileListActivity list = openFileList();
        // The list takes the day's count from the server and is left with 0 free uses.
        assertTrue(waitFor(() -> App.youkecishu == 0));
        // With no free uses left, the merge button must open OpenVipActivity.
        list.findViewById(R.id.activity_file_list_all_merge).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(OpenVipActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void convertAgainFromThePreviewConvertsToTheChosenTarget() throws Exception {
        // A plain Activity serves as the preview screen that goToZhuanhuan starts PiLiangActivity
        // from.
        Activity preview = Robolectric.buildActivity(Activity.class).setup().get();
        FilesImageManager.getInstance().goToZhuanhuan(preview, "epub转mobi", "", file("k.epub", false).getPath());
        Intent intent = shadowOf(preview).getNextStartedActivity();
        // The captured intent is replayed, so the extras goToZhuanhuan built drive the batch.
        PiLiangActivity activity = Robolectric.buildActivity(PiLiangActivity.class, intent).setup().get();
        assertTrue(waitFor(() -> activity.getDataList().get(0).getStatus() >= 2));
        // The "epub转mobi" target must produce k.mobi from k.epub.
        assertTrue(new File(App.APP_DOWN_PATH + "k.mobi").exists());
    }

    /**
     * Writes "text of " plus the name into a file of that name on external storage, and returns a
     * checked bean with its path and size; ocr sets the OCR flag.
     */
    private FileInForBean file(String name, boolean ocr) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(f.toPath(), ("text of " + name).getBytes(StandardCharsets.UTF_8));
        FileInForBean bean = new FileInForBean();
        bean.setName(name);
        bean.setPath(f.getAbsolutePath());
        bean.setSize(f.length());
        bean.setCheck(true);
        bean.setOcrCheck(ocr);
        return bean;
    }

    /** Starts the batch with the extras FileListActivity sends and waits until every row ended. */
    private PiLiangActivity start(String type, FileInForBean... beans) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PiLiangActivity.class)
                .putExtra("title", "批量转换").putExtra("type", type)
                .putExtra("data", new Gson().toJson(Arrays.asList(beans)));
        PiLiangActivity activity = Robolectric.buildActivity(PiLiangActivity.class, intent).setup().get();
        // A status of 2 or more marks a row as ended, whether it finished or failed.
        assertTrue(waitFor(() -> activity.getDataList().stream().allMatch(b -> b.getStatus() >= 2)));
        return activity;
    }

    private FileListActivity openFileList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileListActivity.class)
                .putExtra("type", "booktopdf").putExtra("title", "电子书转PDF");
        // setup runs the activity through create, start and resume, as a real launch would.
        return Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
    }

    private static boolean waitFor(BooleanSupplier done) {
        // Polls for up to 10 seconds, running queued main-looper tasks between 50 ms sleeps so
        // results posted from background threads get delivered; false means the time ran out.
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        // One last idle runs the work posted alongside the change that met the condition.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static RecyclerView rows(PiLiangActivity activity) {
        return activity.findViewById(R.id.activity_pi_liang_rv);
    }

    private static String status(PiLiangActivity activity, int row) {
        // Reads the status text of the attached child at that position, which matches the data
        // index while every row fits on screen.
        return ((TextView) rows(activity).getChildAt(row).findViewById(R.id.item_pi_liang_status)).getText().toString();
    }
}
