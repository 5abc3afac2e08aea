/*
 * Robolectric tests for how FileListActivity scans, sorts files into source tabs, filters by type
 * chips and search, and handles storage access. Files are made in chosen folders before the list
 * opens. The tests check tab counts, row texts and icons, and the PiLiangActivity intent that
 * carries the selection as JSON. The access tests switch the all-files app op and read permission
 * between dialogs and settings results, to show that the list rescans and hides its no-permission
 * panel once access returns.
 */
package com.example.yihe.zhuanzhuandashi;

import static org.junit.Assert.*;
import static com.example.yihe.zhuanzhuandashi.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.provider.*;
import android.view.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.*;
import com.example.yihe.zhuanzhuandashi.bean.*;
import com.example.yihe.zhuanzhuandashi.utils.*;
import com.google.gson.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs 4 (scan, tabs, storage access) and 5 (type chips, search). */
@RunWith(RobolectricTestRunner.class)
public class FileListTest extends FileListBase {

    @Test
    public void scanListsThePageTypesAndStartsTheBatch() throws Exception {
        // The booktopdf list is expected to count four of these six files, so x.pdf and the
        // zero-byte empty.epub stay out.
        make("Documents/a.epub", 2048);
        // Files under tencent/MicroMsg/Download count toward the 微信 tab and those under
        // Download/QQ toward the QQ tab.
        make("tencent/MicroMsg/Download/b.mobi", 10);
        make("Download/QQ/c.docx", 10);
        // A file under zhuanzhuandashi/down is labelled 来自：本App.
        make("zhuanzhuandashi/down/d.epub", 10);
        make("Documents/x.pdf", 10);
        make("Documents/empty.epub", 0);
        FileListActivity a = open("booktopdf", "电子书转PDF");
        assertEquals("全部文件(4)", shown(a, activity_file_list_all));
        assertEquals("微信(1)", shown(a, activity_file_list_weixin));
        assertEquals("QQ(1)", shown(a, activity_file_list_qq));
        View first = row(a, 0);
        assertEquals("a.epub", text(first, item_files_list3_name));
        // 2048 bytes is shown as 2.00KB, with two decimals.
        assertEquals("2.00KB", text(first, item_files_list3_size));
        ImageView icon = first.findViewById(item_files_list3_image);
        // Drawables are compared by constant state because each getDrawable call returns a new
        // instance.
        assertEquals(a.getDrawable(R.drawable.epub_icon).getConstantState(), icon.getDrawable().getConstantState());
        assertEquals("来自：微信", text(row(a, 1), item_files_list3_laizi));
        assertEquals("来自：本App", text(row(a, 3), item_files_list3_laizi));
        tap(row(a, 0));
        assertEquals("已选择1份", shown(a, activity_file_list_all_number));
        tap(a.findViewById(activity_file_list_all_merge));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PiLiangActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("booktopdf", next.getStringExtra("type"));
        assertEquals("电子书转PDF", next.getStringExtra("title"));
        // The data extra is a JSON array of FileInForBean, decoded here to check the selected
        // path.
        FileInForBean[] sent = new Gson().fromJson(next.getStringExtra("data"), FileInForBean[].class);
        assertTrue(sent[0].getPath().endsWith("/a.epub"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void tabsSortPathsBySourceAndCountAnySuffixCase() throws Exception {
        // Three of the four files count, and w.PDF and q.txt appear in their tabs, so upper-case
        // suffixes still match.
        make("tencent/MicroMsg/Download/w.PDF", 10);
        make("Download/QQ/q.txt", 10);
        make("Books/B.MOBI", 10);
        make("Books/notes.docx", 10);
        FileListActivity a = open("booktoword", "电子书转Word");
        assertEquals("全部文件(3)", shown(a, activity_file_list_all));
        assertEquals("微信(1)", shown(a, activity_file_list_weixin));
        assertEquals("QQ(1)", shown(a, activity_file_list_qq));
        // Tapping a tab replaces the rows with that source's files only.
        tap(a.findViewById(activity_file_list_weixin));
        assertEquals("w.PDF", text(row(a, 0), item_files_list3_name));
        tap(a.findViewById(activity_file_list_qq));
        assertEquals("q.txt", text(row(a, 0), item_files_list3_name));
    }

    @Test
    public void typeChipsAndSearchFilterTheList() throws Exception {
        make("Books/one.mobi", 10);
        make("Books/two.mobi", 10);
        make("Books/three.epub", 10);
        make("Books/four.pdf", 10);
        FileListActivity a = open("booktoword", "电子书转Word");
        RecyclerView chips = a.findViewById(activity_file_list_type_rv);
        // Chip 2 leaves two rows, one of them two.mobi, and the 全部文件 count follows the chip.
        tap(chips.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(2, rows(a));
        assertEquals("全部文件(2)", shown(a, activity_file_list_all));
        EditText search = a.findViewById(activity_file_list_edit);
        // Search works within the chip and ignores case, so "TWO" finds two.mobi.
        search.setText("TWO");
        assertEquals("two.mobi", text(row(a, 0), item_files_list3_name));
        assertEquals(1, rows(a));
        // A search with no match shows the no-file view.
        search.setText("zzz");
        assertTrue(visible(a, activity_file_list_nofile));
        search.setText("");
        // Clearing the search and tapping chip 0 brings back all four rows, so chip 0 applies no
        // filter.
        tap(chips.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(4, rows(a));
        make("Movies/clip.mp4", 10);
        // The videocompress page hides the chip row and lists only clip.mp4 among the files on
        // storage.
        FileListActivity video = open("videocompress", "视频压缩");
        assertFalse(visible(video, activity_file_list_type_rv));
        assertEquals(1, rows(video));
    }

    @Test
    public void withoutAccessThePanelAndDialogsLeadToSettingsAndBack() throws Exception {
        make("Documents/a.epub", 10);
        allFilesAccess(false);
        // The activity is built directly and not through open, which waits for a finished scan.
        FileListActivity a = Robolectric.buildActivity(FileListActivity.class, listIntent("booktopdf", "电子书转PDF")).setup().get();
        // The first dialog asks for access; cancelling it leaves the no-permission panel in view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(dialog_permissoon_cancel));
        assertTrue(visible(a, activity_file_list_nopermission));
        // Without access or read permission, the all-files button shows a toast and starts a
        // settings screen for request code 40001.
        tap(a.findViewById(activity_file_list_allfile));
        assertEquals("请先打开存储权限!", toast());
        IntentForResult readSettings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(40001, readSettings.requestCode);
        // A cancelled result while access is still off keeps the panel.
        shadowOf(a).receiveResult(readSettings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(visible(a, activity_file_list_nopermission));
        tap(a.findViewById(activity_file_list_setting));
        // The setting button shows the same dialog object again, whose OK starts the all-files
        // access settings for 30003.
        tap(dialog.findViewById(dialog_permissoon_ok));
        IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(30003, settings.requestCode);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.intent.getAction());
        // Access is turned on before the result arrives, and even RESULT_CANCELED leads to a
        // rescan, so the list checks the access state rather than the result code.
        allFilesAccess(true);
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> rows(a) == 1);
        assertFalse(visible(a, activity_file_list_nopermission));
        assertTrue(visible(a, activity_file_list_merge_layout));
        // All-files access alone opens the file browser.
        tap(a.findViewById(activity_file_list_allfile));
        assertEquals(10023, shadowOf(a).getNextStartedActivityForResult().requestCode);
        grantRead();
        make("Documents/b.epub", 10);
        // Replaying the 40001 result after read is granted rescans and picks up b.epub, made after
        // the first scan.
        shadowOf(a).receiveResult(readSettings.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> rows(a) == 2);
        assertFalse(visible(a, activity_file_list_nopermission));
    }

    @Test
    public void runtimeRequestExplainsItselfAndAGrantRescans() throws Exception {
        FileListActivity a = open("booktopdf", "电子书转PDF");
        // Requesting permissions both shows an explanation dialog and starts an activity for
        // App.MY_PERMISSION_REQUEST_CODE.
        MyUtils.requestPermissions(a, a.getPermissions());
        Dialog explain = ShadowDialog.getLatestDialog();
        assertTrue(explain.isShowing());
        assertEquals(App.MY_PERMISSION_REQUEST_CODE, shadowOf(a).getNextStartedActivityForResult().requestCode);
        make("Documents/a.epub", 10);
        grantRead();
        // The result is fed straight to onRequestPermissionsResult with two zeros
        // (PERMISSION_GRANTED); this must close the explanation and rescan, finding the file made
        // after opening.
        a.onRequestPermissionsResult(App.MY_PERMISSION_REQUEST_CODE, a.getPermissions(), new int[]{0, 0});
        assertFalse(explain.isShowing());
        waitFor(() -> rows(a) == 1);
        assertEquals(1, rows(a));
    }
}
