package com.example.yihe.zhuanzhuandashi;

import static com.example.yihe.zhuanzhuandashi.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.*;
import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.blankj.utilcode.util.*;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.*;
import com.itextpdf.text.*;
import com.itextpdf.text.pdf.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.io.*;
import java.util.concurrent.*;
import stubserver.*;

/** Shared steps of the file list tests. */
public abstract class FileListBase {
    StandInServer server;

    @Before
    public void setUpDevice() {
        // The server starts first because apiUrl is set from its baseUrl.
        server = StandInServer.start(0);
        SPUtils.getInstance().put("apiUrl", server.baseUrl());
        ShadowEnvironment.addExternalDir("sdcard");
    }

    @After
    public void resetApp() {
        server.stop();
        // Static App fields outlive a test, so they are reset here for the next one.
        App.isVip = "0";
        App.youkecishu = 3;
    }

    /** The settings page's all-files switch. */
    static void allFilesAccess(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the op for the app's own uid and package; MODE_ERRORED is what stands for the
        // switch being off.
        app.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), on ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    static void grantRead() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static File make(String path, long size) throws Exception {
        // Paths are relative to the shadow external storage directory.
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
            // setLength gives a file of exactly size bytes without writing them, so sizes like 101
            // MB are cheap, and size 0 gives an empty file.
            out.setLength(size); // sparse
        }
        return f;
    }

    /** A PDF, encrypted when a password (user = owner) is given. */
    static void makePdf(String path, String pwd) throws Exception {
        // The plain PDF is built in memory first, so the encrypted case can re-read it and stamp
        // it with 128-bit standard encryption that allows printing.
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        Document doc = new Document();
        PdfWriter.getInstance(doc, plain);
        doc.open();
        doc.add(new Paragraph("hello"));
        doc.close();
        try (FileOutputStream out = new FileOutputStream(make(path, 0))) {
            if (pwd == null) {
                out.write(plain.toByteArray());
                // Returning inside the try still closes the output stream.
                return;
            }
            PdfStamper stamper = new PdfStamper(new PdfReader(plain.toByteArray()), out);
            stamper.setEncryption(pwd.getBytes(), pwd.getBytes(), PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128);
            stamper.close();
        }
    }

    static void waitFor(Callable<Boolean> done) throws Exception {
        // Polls at most 200 times, 50 ms apart (about ten seconds), idling the main looper each
        // round so posted callbacks run; a timeout returns silently and leaves the failure to the
        // caller's assertion.
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A final idle runs whatever the step that met the condition posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent listIntent(String type, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), FileListActivity.class)
                .putExtra("type", type).putExtra("title", title);
    }

    /** Opens the list (storage access is on by default); waits for scan and count. */
    FileListActivity open(String type, String title) throws Exception {
        // The key is removed first, so the wait below ends only once this opening has written it
        // again.
        SPUtils.getInstance().remove("bookyoukecishu");
        FileListActivity a = Robolectric.buildActivity(FileListActivity.class, listIntent(type, title)).setup().get();
        waitFor(() -> a.getMAdapter() != null && SPUtils.getInstance().contains("bookyoukecishu"));
        return a;
    }

    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String shown(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String next(Activity a) {
        String name = shadowOf(a).getNextStartedActivity().getComponent().getClassName();
        // Keeps only the simple class name after the last dot; if nothing was started,
        // getNextStartedActivity is null and this throws.
        return name.substring(name.lastIndexOf('.') + 1);
    }

    static int rows(FileListActivity a) {
        // -1 separates "no adapter yet" from an empty list.
        return a.getMAdapter() == null ? -1 : a.getMAdapter().getItemCount();
    }

    static View row(FileListActivity a, int i) {
        RecyclerView rv = a.findViewById(activity_file_list_rv);
        // Scrolling and idling binds the row, because findViewHolderForAdapterPosition returns
        // null for rows that are not laid out.
        rv.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }
}
