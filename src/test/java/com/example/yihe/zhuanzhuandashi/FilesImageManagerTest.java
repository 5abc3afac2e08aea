/*
 * Unit tests for the lookup tables of the FilesImageManager singleton: menu title to name and
 * type, type to accepted suffixes, file path to conversion targets and MIME type, and several
 * suffix predicates. Robolectric runs them only to supply an application Context.
 */
package com.example.yihe.zhuanzhuandashi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;


import com.example.yihe.zhuanzhuandashi.bean.ImageTextBean;
import com.example.yihe.zhuanzhuandashi.bean.MenuInforBean;
import com.example.yihe.zhuanzhuandashi.manager.FilesImageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilesImageManagerTest {
    private final FilesImageManager manager = FilesImageManager.getInstance();

    @Test
    public void menuTitlesMapToTypesAndSuffixes() {
        Context context = RuntimeEnvironment.getApplication();
        // The name is the lower-cased title; an unknown title keeps its text and gets type weizhi.
        MenuInforBean bean = manager.getMenuInfor(context, "Pdf转Mobi");
        assertEquals("pdf转mobi", bean.getName());
        assertEquals("pdftomobi", bean.getType());
        bean = manager.getMenuInfor(context, "未知功能");
        assertEquals("未知功能", bean.getName());
        assertEquals("weizhi", bean.getType());
        // booktopdf accepts three upper-case suffixes joined by slashes, and weizhi maps to the
        // empty string.
        assertEquals(".EPUB/.MOBI/.DOCX", manager.getEndName(manager.getMenuInfor(context, "电子书转PDF").getType()));
        assertEquals(".PDF", manager.getEndName("pdftoepub"));
        assertEquals("", manager.getEndName("weizhi"));
    }

    @Test
    public void conversionTargetsFollowTheFileType() {
        // Targets depend on the path's suffix, with an empty first argument in every call; .doc
        // yields none, unlike .docx.
        assertEquals("[转Word, 转TXT, 转mobi, 转epub]", titles(manager.getImageTextList("", "/a/b.pdf")));
        assertEquals("[转PDF, 转TXT, 转mobi, 转epub]", titles(manager.getImageTextList("", "/a/b.docx")));
        assertEquals("[转TXT]", titles(manager.getImageTextList("", "/a/b.xls")));
        assertEquals("[]", titles(manager.getImageTextList("", "/a/b.doc")));
        // The url field holds a drawable resource id.
        assertEquals(R.drawable.toword_icon, manager.getImageTextList("", "/a/b.txt").get(0).getUrl());
    }

    @Test
    public void typesAndSuffixTests() {
        assertEquals("application/pdf", manager.getType("/a/b.pdf"));
        // epub maps to text/plain and mobi to the wildcard type.
        assertEquals("text/plain", manager.getType("/a/b.epub"));
        assertEquals("*/*", manager.getType("/a/b.mobi"));
        // These predicates take the suffix with its dot and ignore case (.7Z, .PPTX);
        // isSupportType takes it without a dot.
        assertFalse(manager.isNoUnZip(".zip"));
        assertTrue(manager.isNoUnZip(".7Z"));
        assertTrue(manager.isYulanType(".PPTX"));
        assertTrue(manager.isSupportType("AZW3"));
        assertFalse(manager.isSupportType("pdf"));
        assertTrue(manager.isNoYulan3(".mp4"));
        assertTrue(manager.isHavePiLiang("电子书转Word"));
    }

    /**
     * Joins the titles in List.toString form, "[a, b]", so a whole list is compared as one string.
     */
    private static String titles(List<ImageTextBean> list) {
        List<String> titles = new ArrayList<>();
        for (ImageTextBean bean : list) {
            titles.add(bean.getTitle());
        }
        return titles.toString();
    }
}
