package com.example.yihe.zhuanzhuandashi;

import static org.junit.Assert.*;
import static com.example.yihe.zhuanzhuandashi.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.*;
import com.example.yihe.zhuanzhuandashi.bean.*;
import com.example.yihe.zhuanzhuandashi.event.*;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.io.*;
import java.util.*;

/** Jobs 9 (全部文件), 10 (import), 11 (compression), 12 (audio merge), 13 (FileListEvent). */
@RunWith(RobolectricTestRunner.class)
public class FileListActionsTest extends FileListBase {

    @Test
    public void allFilesPicksOneFileAndTheListForwardsIt() throws Exception {
        // Three files are made, but the picker is expected to show two rows with b.mobi in the
        // second, so the picker's filter and order decide which row is tapped.
        File picked = make("Books/b.mobi", 10);
        make("Books/a.epub", 10);
        make("Books/c.pdf", 10);
        // Read permission is granted on top of the all-files access that the base leaves on.
        grantRead();
        FileListActivity a = open("booktopdf", "电子书转PDF");
        tap(a.findViewById(activity_file_list_allfile));
        // The picker is started for a result, and the list matches it in onActivityResult by this
        // request code.
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(10023, sent.requestCode);
        // The picker is built from the exact intent the list sent, so it receives the same extras.
        AllFileActivity all = Robolectric.buildActivity(AllFileActivity.class, sent.intent).setup().get();
        RecyclerView rv = all.findViewById(activity_all_file_rv);
        // The adapter is attached only after the picker's scan, so the test polls until it exists.
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("b.mobi", text(rv.getChildAt(1), item_all_file_name));
        tap(rv.getChildAt(1));
        // Robolectric does not route one activity's result to another, so the picker's result code
        // and intent are handed back by hand; the list then forwards the path as its own result
        // and finishes.
        shadowOf(a).receiveResult(sent.intent, shadowOf(all).getResultCode(), shadowOf(all).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent forwarded = shadowOf(a).getResultIntent();
        assertEquals(picked.getPath(), forwarded.getStringExtra("path"));
        // An unencrypted pick forwards pwd as the empty string, not null.
        assertEquals("", forwarded.getStringExtra("pwd"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void importButtonAndNoFileHintOpenTheImportGuide() throws Exception {
        FileListActivity a = open("booktopdf", "电子书转PDF");
        tap(a.findViewById(activity_file_list_daoru));
        assertEquals("InToFileActivity", next(a));
        // With no matching files the no-file hint shows; its dialog's import button must both
        // close the dialog and start the same guide as the toolbar button.
        assertTrue(visible(a, activity_file_list_nofile_hint));
        tap(a.findViewById(activity_file_list_nofile_hint));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(dialog_nofile_hint_daoru));
        assertFalse(dialog.isShowing());
        assertEquals("InToFileActivity", next(a));
    }

    @Test
    public void compressionDialogSendsTheChosenQuality() throws Exception {
        make("Docs/a.pdf", 10);
        FileListActivity a = open("pdfcompress", "PDF压缩");
        // The dialog is opened by a direct call with the full list, so no rows need to be selected
        // first.
        a.showSelectCompressDialog(a.getAllFileList());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(dialog_selct_style_seekbar)).setProgress(45);
        assertEquals("45%", text(dialog.getWindow().getDecorView(), dialog_selct_style_number));
        tap(dialog.findViewById(dialog_selct_style_zhuanhuan));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PiLiangActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("45", next.getStringExtra("sizeCompress"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void audioMergeWritesOneMp3AndClosesThePage() throws Exception {
        // Two one-second sine tones are rendered by the ffmpeg command line, which must be on the
        // PATH of the test machine; make with size 0 creates the empty target that -y overwrites,
        // and a nonzero exit fails the test.
        for (String tone : new String[]{"440", "660"}) {
            Process p = new ProcessBuilder("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=" + tone + ":duration=1",
                    make("Music/" + tone + ".mp3", 0).getPath()).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            assertEquals(0, p.waitFor());
        }
        // The list is opened after the tones exist, so its scan picks them up.
        FileListActivity a = open("audiomerge", "音频合并");
        new File(App.APP_DOWN_PATH).mkdirs(); // made when access was granted (30003)
        // Ten zero bytes named .mp3 cannot be decoded, so merging this file alone must fail.
        FileInForBean broken = new FileInForBean();
        broken.setPath(make("Music/bad.mp3", 10).getPath());
        a.goToZhuanHuan(new ArrayList<>(Collections.singletonList(broken)));
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog hiding marks the end of the failed attempt.
        waitFor(() -> !loading.isShowing());
        assertFalse(a.isFinishing()); // a failed merge keeps the page
        // bad.mp3 was made after the scan, so getAllFileList holds only the two tones.
        a.goToZhuanHuan(a.getAllFileList());
        waitFor(a::isFinishing);
        assertTrue(a.isFinishing());
        // Exactly one file with the 合并_ prefix and .mp3 suffix must exist, so the failed attempt
        // left no such output behind.
        File[] merged = new File(App.APP_DOWN_PATH).listFiles((d, n) -> n.startsWith("合并_") && n.endsWith(".mp3"));
        assertEquals(1, merged.length);
    }

    @Test
    public void aPostedFileListEventClosesTheList() throws Exception {
        FileListActivity a = open("booktopdf", "电子书转PDF");
        // isFinishing is checked right after post with no looper idle, so the list must finish
        // during the post itself.
        EventBus.getDefault().post(new FileListEvent());
        assertTrue(a.isFinishing());
    }
}
