package com.example.yihe.zhuanzhuandashi;

import static org.junit.Assert.*;
import static com.example.yihe.zhuanzhuandashi.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.text.method.*;
import android.view.*;
import android.widget.*;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.*;
import com.example.yihe.zhuanzhuandashi.bean.*;
import com.example.yihe.zhuanzhuandashi.retrofitService.*;
import com.google.gson.*;
import com.itextpdf.text.pdf.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.io.*;
import stubserver.*;

/** Jobs 6 (selecting, PDF password) and 7 (start). */
@RunWith(RobolectricTestRunner.class)
public class FileSelectTest extends FileListBase {

    static CheckBox check(View row) {
        return row.findViewById(item_files_list3_check);
    }

    static String message() {
        // Casts the latest dialog to AlertDialog, so it throws if the latest one is of another
        // kind.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void freeUserPicksOneFileUnderTheSizeLimit() throws Exception {
        make("Books/a.epub", 10);
        make("Books/b.mobi", 10);
        // 101L << 20 is 101 × 1,048,576 = 105,906,176 bytes, just over the 100M limit.
        make("Books/huge.epub", 101L << 20);
        FileListActivity a = open("booktotxt", "电子书转TXT");
        tap(row(a, 0));
        // A second row tapped while one file is selected is refused with a toast.
        tap(row(a, 1));
        assertEquals("非会员最多同时转换1份文件!", toast());
        CheckBox box = check(row(a, 1));
        // The box is marked pressed before its click, and the click must still leave it unchecked
        // with the count at one.
        box.setPressed(true);
        tap(box);
        assertFalse(box.isChecked());
        assertEquals("已选择1份", shown(a, activity_file_list_all_number));
        // Tapping the selected row again deselects it.
        tap(row(a, 0));
        assertEquals("已选择0份", shown(a, activity_file_list_all_number));
        // The oversize row shows a dialog and stays unchecked.
        tap(row(a, 2));
        assertTrue(message().contains("您的文件大小已超过100M"));
        assertFalse(check(row(a, 2)).isChecked());
    }

    @Test
    public void vipSizeCountAndSameNameRules() throws Exception {
        App.isVip = "1";
        for (int i = 1; i <= 6; i++) make("Books/" + i + ".epub", 10);
        // 60L << 20 is 62,914,560 bytes, over the 50M VIP limit.
        make("Books/big.epub", 60L << 20);
        FileListActivity a = open("booktotxt", "电子书转TXT");
        for (int i = 0; i < 6; i++) tap(row(a, i));
        assertEquals("最多可以选择5份文件!", toast());
        assertEquals("已选择5份", shown(a, activity_file_list_all_number));
        // Deselecting row 0 first makes room under the count limit, so the size rule alone
        // produces the message for row 6.
        tap(row(a, 0));
        tap(row(a, 6));
        assertTrue(message().contains("超过了当前会员可转换的50M"));
        // ZIP: no size cap, but one file per name.
        make("A/same.epub", 10);
        make("B/same.epub", 10);
        FileListActivity zip = open("filepack", "ZIP压缩");
        tap(row(zip, 6));
        assertTrue(check(row(zip, 6)).isChecked());
        tap(row(zip, 7));
        tap(row(zip, 8));
        assertEquals("你好，暂不支持同名文件多选~", toast());
        assertFalse(check(row(zip, 8)).isChecked());
    }

    @Test
    public void lockedPdfAsksForItsPasswordAndSelectsADecryptedCopy() throws Exception {
        makePdf("Docs/Locked.PDF", "secret");
        make("zhuanzhuandashi/down/Locked_已解密.pdf", 10); // taken: the copy gets a free name
        FileListActivity a = open("booktoword", "电子书转Word");
        tap(row(a, 0));
        Dialog pwd = ShadowDialog.getLatestDialog();
        // Tapping a locked row opens the password dialog without checking the row.
        assertFalse(check(row(a, 0)).isChecked());
        EditText edit = pwd.findViewById(dialog_pwd_edit_edit1);
        View clear = pwd.findViewById(dialog_pwd_edit_close), ok = pwd.findViewById(dialog_pwd_edit_ok1);
        tap(ok);
        assertEquals("请输入密码!", toast());
        edit.setText("wrong");
        // The clear button appears once there is text.
        assertEquals(View.VISIBLE, clear.getVisibility());
        // The eye icon switches the field to showing its text.
        tap(pwd.findViewById(dialog_pwd_edit_image1));
        assertTrue(edit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        tap(ok);
        // A wrong password shows the hint line and keeps the dialog open.
        assertEquals(View.VISIBLE, pwd.findViewById(dialog_pwd_edit_hint1).getVisibility());
        tap(clear);
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        edit.setText("secret");
        tap(ok);
        assertFalse(pwd.isShowing());
        // Locked_已解密.pdf is taken, so the copy is expected at Locked_已解密(1).pdf, readable without
        // a password, and the row's path is swapped to it.
        File copy = new File(App.APP_DOWN_PATH, "Locked_已解密(1).pdf");
        assertFalse(new PdfReader(copy.getPath()).isEncrypted());
        assertEquals("已选择1份", shown(a, activity_file_list_all_number));
        assertEquals(copy.getPath(), a.getShowList().get(0).getPath());
    }

    @Test
    public void startNeedsASelectionAndRoutesPdfToWordThroughOcr() throws Exception {
        makePdf("Docs/book.pdf", null);
        FileListActivity a = open("booktoword", "电子书转Word");
        // Starting with nothing selected only shows a toast.
        tap(a.findViewById(activity_file_list_all_merge));
        assertEquals("没有选择文件!", toast());
        tap(row(a, 0));
        tap(a.findViewById(activity_file_list_all_merge));
        Dialog ocr = ShadowDialog.getLatestDialog();
        // Checking OCR in the dialog sets isOcrCheck on the bean sent in the data JSON.
        tap(ocr.findViewById(dialog_ocr_edit_checkBox));
        tap(ocr.findViewById(dialog_ocr_edit_ok));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PiLiangActivity.class.getName(), next.getComponent().getClassName());
        FileInForBean[] sent = new Gson().fromJson(next.getStringExtra("data"), FileInForBean[].class);
        assertTrue(sent[0].isOcrCheck());
        assertTrue(a.isFinishing());
    }

    @Test
    public void freeUserOverTheDailyCountIsSentToOpenVip() throws Exception {
        make("Books/a.epub", 10);
        for (int i = 0; i < StandInServer.DAILY_FREE; i++) {
            ApiManage.getApi().upRecord(App.getApp().imei, "3", "done" + i).blockingFirst();
        }
        FileListActivity a = open("booktopdf", "电子书转PDF");
        tap(row(a, 0));
        tap(a.findViewById(activity_file_list_all_merge));
        assertEquals("OpenVipActivity", next(a));
        // The list stays open when the VIP page is started.
        assertFalse(a.isFinishing());
    }
}
