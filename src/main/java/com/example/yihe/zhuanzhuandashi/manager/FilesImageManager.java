/*
 * Central lookup table for the file-conversion screens. It maps file suffixes, feature type keys
 * and menu titles to icons, suffix filters, MIME types, conversion menus and yes/no feature flags.
 * Suffix groups are slash-joined strings such as ".doc/.docx", and most lookups uppercase both the
 * group and the input before calling String.contains, so matching is by substring, not by whole
 * token. The one shared instance from getInstance holds only constant arrays, so its methods need
 * no particular call order. goToZhuanhuan connects the lookups: it turns a menu title into a type
 * key through getTitleType and sends one serialized file record to PiLiangActivity.
 */
package com.example.yihe.zhuanzhuandashi.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.example.yihe.zhuanzhuandashi.R;
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.PiLiangActivity;
import com.example.yihe.zhuanzhuandashi.bean.FileInForBean;
import com.example.yihe.zhuanzhuandashi.bean.ImageTextBean;
import com.example.yihe.zhuanzhuandashi.bean.MenuInforBean;
import com.example.yihe.zhuanzhuandashi.utils.MyUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilesImageManager {
    /**
     * Written under a lock and read without one in getInstance; volatile makes a fully built
     * instance visible to every thread that reads it.
     */
    private static volatile FilesImageManager mInstance = null;


    /**
     * Each group is one string of dot-prefixed extensions joined by "/". Callers uppercase or
     * lowercase both sides and test with contains, so any substring of a group matches: ".do"
     * matches the word group, and an empty string matches every group.
     */
    public static String cad = ".dwg/.dxf";
    public static String ppt = ".ppt/.pptx/.dps";
    public static String excel = ".xls/.xlsx/.et";
    public static String image = ".jpg/.jpeg/.png/.bmp/.wmf/.tif/.gif/.emf/.ico/.heic";
    public static String video = ".mp4/.wmv/.avi/.mov/.flv/.mkv/.mpg/.rmvb/.mpeg/.asf/.vob/.rm/.ogv/.webm/.3gp/.m4v";
    public static String html = ".html";
    public static String txt = ".txt";
    public static String word = ".doc/.docx";
    public static String book = ".epub/.mobi/.txt/.pdf/.docx/.docx/.azw3";
    public static String pdf = ".pdf";
    public static String recording = ".mp3/.wmv/.m4p/.amr/.wma/.ogg/.aac/.flac/.m4a/.wav";
    public static String yasuo = ".zip/.rar/.arj/.gz/.z/.7z/.br";
    /**
     * Same as yasuo without .zip, which makes isNoUnZip return true for ".rar" and false for
     * ".zip". ".Z" is in this group, but ".ZIP" is not a substring of it.
     */
    public static String noyasuo = ".rar/.arj/.gz/.z/.7z/.br";
    public static String booktoword = ".epub/.mobi/.txt/.pdf";
    public static String booktotxt = ".epub/.docx/.xls/.xlsx/.et/.mobi/.azw3/.pdf";
    public static String booktopdf = ".epub/.mobi/.docx";


    /**
     * Titles and icons are parallel arrays. getImageTextList reads title i together with icon i,
     * so each Title array must stay aligned with, and be no longer than, its matching Pic array.
     */
    private String[] docTitleList = {"转PDF", "转TXT"};
    private String[] docxTitleList = {"转PDF", "转TXT", "转mobi", "转epub"};
    private int[] docxPicList = {R.drawable.topdf_icon, R.drawable.totxt_icon, R.drawable.tomobi_icon, R.drawable.toepub_icon};
    private String[] pdfTitleList = {"转Word", "转TXT", "转mobi", "转epub"};
    private int[] pdfPicList = {R.drawable.toword_icon, R.drawable.totxt_icon, R.drawable.tomobi_icon, R.drawable.toepub_icon};
    private String[] txtTitleList = {"转Word", "转mobi", "转epub"};
    private int[] txtPicList = {R.drawable.toword_icon, R.drawable.tomobi_icon, R.drawable.toepub_icon};
    private String[] mobiTitleList = {"转Word", "转TXT", "转PDF", "转epub", "转azw3"};
    private int[] mobiPicList = {R.drawable.toword_icon, R.drawable.totxt_icon, R.drawable.topdf_icon, R.drawable.toepub_icon, R.drawable.toazw3_icon};
    private String[] epubTitleList = {"转Word", "转TXT", "转PDF", "转mobi", "转azw3"};
    private int[] epubPicList = {R.drawable.toword_icon, R.drawable.totxt_icon, R.drawable.topdf_icon, R.drawable.tomobi_icon, R.drawable.toazw3_icon};
    private String[] excelTitleList = {"转TXT"};
    private int[] excelPicList = {R.drawable.totxt_icon};
    private String[] azw3TitleList = {"转TXT", "转mobi", "转epub"};
    private int[] azw3PicList = {R.drawable.totxt_icon, R.drawable.tomobi_icon, R.drawable.toepub_icon};


    private int[] wordImageList = {R.drawable.ps_audio_placeholder};

    private FilesImageManager() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static FilesImageManager getInstance() {
        if (mInstance == null) {
            synchronized (FilesImageManager.class) {
                if (mInstance == null) {
                    mInstance = new FilesImageManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Turns a conversion title into a bean holding a display name and a type key. The title is
     * uppercased before the switch, so "Mobi转Azw3" and "mobi转azw3" both hit "MOBI转AZW3";
     * toUpperCase leaves the Chinese characters unchanged. The title must not be null.
     */
    public MenuInforBean getMenuInfor(Context mContext, String title) {
        MenuInforBean bean = new MenuInforBean();
        // Unknown titles keep their original name
        String name = title;
        // Fallback type key for any title the switch does not list.
        String type = "weizhi";
        switch (title.toUpperCase()) {
            case "MOBI转AZW3":
                name = "mobi转azw3";
                type = "mobitoazw3";
                break;
            case "MOBI转EPUB":
                name = "mobi转epub";
                type = "mobitoepub";
                break;
            case "TXT转EPUB":
                name = "txt转epub";
                type = "txttoepub";
                break;
            case "TXT转MOBI":
                name = "txt转mobi";
                type = "txttomobi";
                break;
            case "WORD转EPUB":
                name = "word转epub";
                type = "wordtoepub";
                break;
            case "WORD转MOBI":
                name = "word转mobi";
                type = "wordtomobi";
                break;
            case "PDF转EPUB":
                name = "pdf转epub";
                type = "pdftoepub";
                break;
            case "PDF转MOBI":
                name = "pdf转mobi";
                type = "pdftomobi";
                break;
            case "EPUB转AZW3":
                name = "epub转azw3";
                type = "epubtoazw3";
                break;
            case "EPUB转MOBI":
                name = "epub转mobi";
                type = "epubtomobi";
                break;
            case "AZW3转EPUB":
                name = "azw3转epub";
                type = "azw3toepub";
                break;
            case "AZW3转MOBI":
                name = "azw3转mobi";
                type = "azw3tomobi";
                break;
            // These three cases produce the keys that getEndName maps to the booktoword, booktopdf
            // and booktotxt suffix groups.
            case "电子书转WORD":
                name = "电子书转Word";
                type = "booktoword";
                break;
            case "电子书转PDF":
                name = "电子书转PDF";
                type = "booktopdf";
                break;
            case "电子书转TXT":
                name = "电子书转TXT";
                type = "booktotxt";
                break;
        }
        bean.setName(name);
        bean.setType(type);

        return bean;
    }

    /**
     * Substring test against noyasuo. ".rar" gives true and ".zip" gives false, because ".ZIP"
     * does not occur in ".RAR/.ARJ/.GZ/.Z/.7Z/.BR". A partial input such as ".R" also matches, and
     * so does an empty string.
     */
    public boolean isNoUnZip(String recordEndName) {
        return noyasuo.toUpperCase().contains(recordEndName.toUpperCase());
    }


    /**
     * Walks the groups in a fixed order and takes the first one whose uppercased text contains the
     * uppercased suffix. type 1 selects the first icon set and any other value selects the second.
     * The order settles overlaps: ".txt" is in both txt and book and hits txt first, and ".wmv" is
     * in both video and recording and gets the video icon. Suffixes that match nothing get the
     * weizhi icons.
     */
    public Drawable getFileImage(Context mContext, String recordEndName, int type) {
        // Only a starting value; every branch below reassigns it.
        int imageId = R.drawable.jpg;
        // Checked before the image group against the single string ".TIF". With type other than 1,
        // ".tif" therefore gets tif_icon rather than the image group's jpg2.
        if (".tif".toUpperCase().contains(recordEndName.toUpperCase())) {
            if (type == 1) {
                imageId = R.drawable.jpg;
            } else {
                imageId = R.drawable.tif_icon;
            }
        } else if (word.toUpperCase().contains(recordEndName.toUpperCase())) {
            if (type == 1) {
                imageId = R.drawable.word;
            } else {
                imageId = R.drawable.word2;
            }
        } else if (excel.toUpperCase().contains(recordEndName.toUpperCase())) {
            if (type == 1) {
                imageId = R.drawable.excel;
            } else {
                imageId = R.drawable.excel2;
            }
        } else if (pdf.toUpperCase().contains(recordEndName.toUpperCase())) {
            if (type == 1) {
                imageId = R.drawable.pdf;
            } else {
                imageId = R.drawable.pdf2;
            }
        } else if (txt.toUpperCase().contains(recordEndName.toUpperCase())) {
            if (type == 1) {
                imageId = R.drawable.txt;
            } else {
                imageId = R.drawable.book2;
            }
        } else if ("MOBI".contains(recordEndName.toUpperCase())) {
            imageId = R.drawable.mobi_icon;
        } else if ("EPUB".contains(recordEndName.toUpperCase())) {
            imageId = R.drawable.epub_icon;
        } else if ("AZW3".contains(recordEndName.toUpperCase())) {
            imageId = R.drawable.azw3_icon;
        } else if (book.toUpperCase().contains(recordEndName.toUpperCase())) {
            if (type == 1) {
                imageId = R.drawable.txt;
            } else {
                imageId = R.drawable.book2;
            }
        } else if (image.toUpperCase().contains(recordEndName.toUpperCase())) {
            if (type == 1) {
                imageId = R.drawable.jpg;
            } else {
                imageId = R.drawable.jpg2;
            }
        } else if (video.toUpperCase().contains(recordEndName.toUpperCase())) {
            if (type == 1) {
                imageId = R.drawable.video;
            } else {
                imageId = R.drawable.video2;
            }
        } else if (recording.toUpperCase().contains(recordEndName.toUpperCase())) {
            imageId = R.drawable.video;
        } else if (html.toUpperCase().contains(recordEndName.toUpperCase())) {
            if (type == 1) {
                imageId = R.drawable.html;
            } else {
                imageId = R.drawable.weizhi2;
            }
        } else {
            if (type == 1) {
                imageId = R.drawable.weizhi;
            } else {
                imageId = R.drawable.weizhi2;
            }
        }
        // ContextCompat resolves the id against mContext's resources and theme.
        return ContextCompat.getDrawable(mContext, imageId);
    }

    /**
     * Maps a feature type key to the uppercased suffix filter of the files that feature accepts;
     * for example, "wordtopdf" gives ".DOC/.DOCX". Keys are case-sensitive, an unlisted key
     * returns the empty string, and a null key throws from the switch.
     */
    public String getEndName(String type) {
        String end = "";

        switch (type) {
            case "pdftest":
            case "pdfcompress":
            case "pdfmerge":
            case "pdftoimage":
            case "pdftoppt":
            case "pdftotxt":
            case "pdfdecode":
            case "pdftoexcel":
            case "pdftocad":
            case "pdftoword":
            case "pdfgetimage":
            case "pdftohtml":
            case "pdfrotate":
            case "pdfsign":
            case "pdfdelsign":
            case "pdfsplit":
                end = pdf.toUpperCase();
                break;
            case "wordtest":
            case "wordcompress":
            case "wordmerge":
            case "wordtoimage":
            case "wordtopdf":
                end = word.toUpperCase();
                break;
            case "cadversion":
            case "cadtopdf":
            case "cadtodwf":
            case "cadtoimage":
                end = cad.toUpperCase();
                break;
            case "pptcompress":
            case "pptmerge":
            case "ppttopdf":
            case "ppttoimage":
                end = ppt.toUpperCase();
                break;
            case "fileread":
                // Joins the raw groups first and uppercases once, giving
                // ".PDF/.DOC/.DOCX/.PPT/.PPTX/.DPS/.XLS/.XLSX/.ET/.EPUB/.TXT".
                end = pdf + "/" + word + "/" + ppt + "/" + excel + "/.epub/.txt";
                end = end.toUpperCase();
                break;
            case "filepack":
                // Covers pdf, word, ppt, excel, image, video, html and cad plus .epub and .txt;
                // the audio and archive groups and the other book suffixes are left out.
                end = pdf + "/" + word + "/" + ppt + "/" + excel + "/" + image + "/" + video + "/" + html + "/" + cad + "/.epub/.txt";
                end = end.toUpperCase();
                break;
            case "excelmerge":
            case "exceltopdf":
            case "exceltoimage":
                end = excel.toUpperCase();
                break;
            case "audiovolume":
            case "luyin":
            case "audiodivision":
            case "audioclip":
            case "audioformat":
            case "audiomerge":
            case "audioreduce":
            case "audiospeed":
                end = recording.toUpperCase();
                break;
            case "booktoword":
                end = booktoword.toUpperCase();
                break;
            case "booktotxt":
                end = booktotxt.toUpperCase();
                break;
            case "booktopdf":
                end = booktopdf.toUpperCase();
                break;
            case "bookgeshi":
                end = book.toUpperCase();
                break;
            // These keys narrow the source to one suffix. txttopdf reads the txt group, which
            // holds that same single suffix.
            case "txttomobi":
            case "txttoepub":
                end = ".txt".toUpperCase();
                break;
            case "txttopdf":
                end = txt.toUpperCase();
                break;
            case "pdftoepub":
            case "pdftomobi":
                end = pdf.toUpperCase();
                break;
            case "wordtoepub":
            case "wordtomobi":
                end = ".docx".toUpperCase();
                break;
            case "mobitoepub":
            case "mobitoazw3":
                end = ".mobi".toUpperCase();
                break;
            case "epubtomobi":
            case "epubtoazw3":
                end = ".epub".toUpperCase();
                break;
            case "azw3tomobi":
            case "azw3toepub":
                end = ".azw3".toUpperCase();
                break;
            // These literals are already uppercase, so they match the form of the other results.
            case "xpstopdf":
                end = ".XPS";
                break;
            case "wpstopdf":
                end = ".WPS";
                break;
            case "unzipfile":
                end = yasuo.toUpperCase();
                break;
            case "videocompress":
                end = video.toUpperCase();
                break;

        }
        return end;
    }

    /**
     * Exact, case-sensitive match on a menu title. It is true for the seven titles listed and
     * false for anything else; a null name gives false because equals is called on the literal.
     */
    public boolean isNoYulan(String name) {
        if ("PDF转Html".equals(name)) {
            return true;
        } else if ("PDF转CAD".equals(name)) {
            return true;
        } else if ("视频压缩".equals(name)) {
            return true;
        } else if ("PDF拆分".equals(name)) {
            return true;
        } else if ("CAD转DWF".equals(name)) {
            return true;
        } else if ("CAD版本转换".equals(name)) {
            return true;
        } else if ("ZIP压缩".equals(name)) {
            return true;
        }
        return false;
    }

    /**
     * True only for the two PDF watermark titles, matched exactly.
     */
    public boolean isShuiYinVipPower(String name) {
        if ("PDF添加水印".equals(name)) {
            return true;
        } else if ("PDF删减水印".equals(name)) {
            return true;
        }
        return false;
    }

    /**
     * True only for the three merge titles; the result of the last comparison is returned
     * directly.
     */
    public boolean isMergeFilePower(String name) {
        if ("Excel合并".equals(name)) {
            return true;
        }
        if ("Word合并".equals(name)) {
            return true;
        }
        return "PPT合并".equals(name);
    }

    /**
     * Exact, case-sensitive match against a fixed set of 26 titles. Case matters: "电子书转Word" here
     * matches the name getMenuInfor produces, but "电子书转WORD" does not.
     */
    public boolean isHavePiLiang(String name) {
        if ("PDF转Word".equals(name)) {
            return true;
        } else if ("PDF转Excel".equals(name)) {
            return true;
        } else if ("PDF转PPT".equals(name)) {
            return true;
        } else if ("CAD转DWF".equals(name)) {
            return true;
        } else if ("转成PDF".equals(name)) {
            return true;
        } else if ("转成TXT".equals(name)) {
            return true;
        } else if ("PDF转Html".equals(name)) {
            return true;
        } else if ("PDF转TXT".equals(name)) {
            return true;
        } else if ("Word转PDF".equals(name)) {
            return true;
        } else if ("Excel转PDF".equals(name)) {
            return true;
        } else if ("PPT转PDF".equals(name)) {
            return true;
        } else if ("TXT转PDF".equals(name)) {
            return true;
        } else if ("视频压缩".equals(name)) {
            return true;
        } else if ("PDF转CAD".equals(name)) {
            return true;
        } else if ("CAD转PDF".equals(name)) {
            return true;
        } else if ("转成Word".equals(name)) {
            return true;
        } else if ("PDF删减水印".equals(name)) {
            return true;
        } else if ("PDF压缩".equals(name)) {
            return true;
        } else if ("Word压缩".equals(name)) {
            return true;
        } else if ("PPT压缩".equals(name)) {
            return true;
        } else if ("ZIP压缩".equals(name)) {
            return true;
        } else if ("音频合并".equals(name)) {
            return true;
        } else if ("音频格式转换".equals(name)) {
            return true;
        } else if ("电子书转PDF".equals(name)) {
            return true;
        } else if ("电子书转TXT".equals(name)) {
            return true;
        } else if ("电子书转Word".equals(name)) {
            return true;
        }
        return false;
    }

    /**
     * Exact match on seven short lowercase keys; any other string, including null, gives false.
     */
    public boolean isNoYulan2(String name) {
        if ("pdf2html".equals(name)) {
            return true;
        } else if ("pdf2cad".equals(name)) {
            return true;
        } else if ("videocompress".equals(name)) {
            return true;
        } else if ("split".equals(name)) {
            return true;
        } else if ("cad2dwf".equals(name)) {
            return true;
        } else if ("cad2ver".equals(name)) {
            return true;
        } else if ("pdf2zip".equals(name)) {
            return true;
        }
        return false;
    }

    /**
     * Suffix version of the check. Both sides are lowercased and the result is true when the
     * suffix occurs in the html, cad, video, recording or yasuo group: ".mp4" gives true and
     * ".pdf" gives false. A null name throws.
     */
    public boolean isNoYulan3(String name) {
        if (html.toLowerCase().contains(name.toLowerCase())) {
            return true;
        } else if (cad.toLowerCase().contains(name.toLowerCase())) {
            return true;
        } else if (video.toLowerCase().contains(name.toLowerCase())) {
            return true;
        } else if (recording.toLowerCase().contains(name.toLowerCase())) {
            return true;
        } else if (yasuo.toLowerCase().contains(name.toLowerCase())) {
            return true;
        }
        return false;
    }

    /**
     * True only for the five titles listed, matched exactly and case-sensitively.
     */
    public boolean isSaveImage(String name) {

        if ("PDF转图片".equals(name)) {
            return true;
        } else if ("PDF图片获取".equals(name)) {
            return true;
        } else if ("Word转图片".equals(name)) {
            return true;
        } else if ("PPT转图片".equals(name)) {
            return true;
        } else if ("Excel转图片".equals(name)) {
            return true;
        }
        return false;
    }

    public String getType(String path) {
        String type = "*/*";
        switch (MyUtils.getFileType(path)) {
            case "doc": {
                type = "application/msword";
                break;
            }
            case "docx": {
                type = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                break;
            }
            case "txt":
            case "epub": {
                type = "text/plain";
                break;
            }
            case "wps": {
                type = "application/vnd.ms-works";
                break;
            }
            case "html": {
                type = "text/html";
                break;
            }
            case "z":
                type = "application/x-compress";
                break;
            case "pdf":
                type = "application/pdf";
                break;
            case "zip":
                type = "application/x-zip-compressed";
                break;
            case "ppt":
            case "dps":
                type = "application/vnd.ms-powerpoint";
                break;
            case "dwg":
                type = "application/x-dwg";
                break;
            case "dxf":
                type = "application/x-dxf";
                break;
            case "et":
            case "xls":
                type = "application/vnd.ms-excel";
                break;
            case "xlsx":
                type = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                break;
            case "pptx":
                type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
                break;
            default:
                type = "*/*";
                break;
        }
        return type;
    }

    /**
     * Builds the conversion menu for a file from the parallel title and icon arrays. The extension
     * is tested with contains in the order docx, pdf, txt, mobi, epub, azw3, and finally the
     * private getFileType for the excel group. The first hit wins, and no hit gives an empty list.
     * A "doc" extension fails every contains test and getFileType classes it as "word", so it also
     * gets an empty list.
     */
    public List<ImageTextBean> getImageTextList(String title, String path) {
        List<ImageTextBean> list = new ArrayList<>();

        if (MyUtils.getFileType(path).contains("docx")) {
            for (int i = 0; i < docxTitleList.length; i++) {
                ImageTextBean bean = new ImageTextBean();
                bean.setTitle(docxTitleList[i]);
                bean.setUrl(docxPicList[i]);
                list.add(bean);
            }
        } else if (MyUtils.getFileType(path).contains("pdf")) {
            for (int i = 0; i < pdfTitleList.length; i++) {
                ImageTextBean bean = new ImageTextBean();
                bean.setTitle(pdfTitleList[i]);
                bean.setUrl(pdfPicList[i]);
                list.add(bean);
            }
        } else if (MyUtils.getFileType(path).contains("txt")) {
            for (int i = 0; i < txtTitleList.length; i++) {
                ImageTextBean bean = new ImageTextBean();
                bean.setTitle(txtTitleList[i]);
                bean.setUrl(txtPicList[i]);
                list.add(bean);
            }
        } else if (MyUtils.getFileType(path).contains("mobi")) {
            for (int i = 0; i < mobiTitleList.length; i++) {
                ImageTextBean bean = new ImageTextBean();
                bean.setTitle(mobiTitleList[i]);
                bean.setUrl(mobiPicList[i]);
                list.add(bean);
            }
        } else if (MyUtils.getFileType(path).contains("epub")) {
            for (int i = 0; i < epubTitleList.length; i++) {
                ImageTextBean bean = new ImageTextBean();
                bean.setTitle(epubTitleList[i]);
                bean.setUrl(epubPicList[i]);
                list.add(bean);
            }
        } else if (MyUtils.getFileType(path).contains("azw3")) {
            for (int i = 0; i < azw3TitleList.length; i++) {
                ImageTextBean bean = new ImageTextBean();
                bean.setTitle(azw3TitleList[i]);
                bean.setUrl(azw3PicList[i]);
                list.add(bean);
            }
        } else if (getFileType(path).equals("excel")) {
            for (int i = 0; i < excelTitleList.length; i++) {
                ImageTextBean bean = new ImageTextBean();
                bean.setTitle(excelTitleList[i]);
                bean.setUrl(excelPicList[i]);
                list.add(bean);
            }
        }
        return list;
    }

    /**
     * Classifies the extension as "word", "excel" or "ppt" by checking whether any dot-prefixed
     * entry of that group contains it. Groups are tested in that order, and "" is returned when
     * none match. For example, split("/") turns ".doc/.docx" into [".doc", ".docx"]; "xlsx" misses
     * both, then is found in ".XLSX" and yields "excel".
     */
    private String getFileType(String path) {
        String type = "";
        String[] wordList = word.split("/");
        String[] excelList = excel.split("/");
        String[] pptList = ppt.split("/");

        for (int i = 0; i < wordList.length; i++) {
            if (wordList[i].toUpperCase().contains(MyUtils.getFileType(path).toUpperCase())) {
                type = "word";
                break;
            }
        }
        // Later groups run only while nothing has matched, so the first group to match keeps its
        // label; "doc" stops at word even though no later group would contain it.
        if (TextUtils.isEmpty(type)) {
            for (int i = 0; i < excelList.length; i++) {
                if (excelList[i].toUpperCase().contains(MyUtils.getFileType(path).toUpperCase())) {
                    type = "excel";
                    break;
                }
            }
        }

        if (TextUtils.isEmpty(type)) {
            for (int i = 0; i < pptList.length; i++) {
                if (pptList[i].toUpperCase().contains(MyUtils.getFileType(path).toUpperCase())) {
                    type = "ppt";
                    break;
                }
            }
        }

        return type;
    }

    /**
     * Opens PiLiangActivity for a single file. The file's path, name, modification time, size and
     * password go into a FileInForBean, which is wrapped in a one-element list and passed as JSON.
     * The extras are title, password, data, type and isYuLan=true. type comes from getTitleType
     * and is "" for titles that method does not list.
     */
    public void goToZhuanhuan(Context mContext, String title, String password, String path) {
        List<FileInForBean> dataList = new ArrayList<>();
        File file = new File(path);
        FileInForBean bean = new FileInForBean();
        bean.setPath(path);
        bean.setName(file.getName());
        // File.lastModified returns 0 when the file does not exist; the size is read through
        // FileUtils using the absolute path.
        bean.setTime(file.lastModified());
        bean.setSize(FileUtils.getFileLength(file.getAbsolutePath()));
        bean.setPwd(password);
        Intent intent = new Intent();
        String type = getTitleType(title);
        dataList.add(bean);
        intent.setClass(mContext, PiLiangActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("password", password);
        // Gson serializes the whole list, so the "data" extra is a JSON array holding one object.
        String data = new Gson().toJson(dataList);
        intent.putExtra("data", data);
        intent.putExtra("type", type);
        intent.putExtra("isYuLan", true);
        mContext.startActivity(intent);
    }

    /**
     * True when the suffix occurs in the joined pdf, word, ppt, excel and html groups plus .epub
     * and .txt, after uppercasing; for example, ".docx" gives true and ".mp4" gives false. Unlike
     * the "fileread" filter in getEndName, this list includes html.
     */
    public boolean isYulanType(String suffixName) {
        String yulanType = pdf + "/" + word + "/" + ppt + "/" + excel + "/" + html + "/.epub/.txt";
        return yulanType.toUpperCase().contains(suffixName.toUpperCase());
    }

    /**
     * Exact, case-sensitive switch from a menu title to the type key that getEndName reads.
     * Unknown titles return "". "word转pdf" and "Word转PDF" differ only in case but map to different
     * keys: booktopdf and wordtopdf.
     */
    private String getTitleType(String name) {
        String type = "";
        switch (name) {
            case "PDF转Excel":
                type = "pdftoexcel";
                break;
            case "PDF转PPT":
                type = "pdftoppt";
                break;
            case "PDF转CAD":
                type = "pdftocad";
                break;
            case "Excel转PDF":
                type = "exceltopdf";
                break;
            case "PPT转PDF":
                type = "ppttopdf";
                break;
            case "Word转PDF":
                type = "wordtopdf";
                break;
            case "PDF拆分":
                type = "pdfsplit";
                break;
            case "PDF转Html":
                type = "pdftohtml";
                break;
            case "转成PDF":
                type = "booktopdf";
                break;
            case "转成TXT":
                type = "booktotxt";
                break;
            case "PDF转TXT":
                type = "pdftotxt";
                break;
            case "PDF解密":
                type = "pdfdecode";
                break;
            case "PDF转图片":
                type = "pdftoimage";
                break;
            case "PDF旋转":
                type = "pdfrotate";
                break;
            case "PPT压缩":
                type = "pptcompress";
                break;
            case "PDF压缩":
                type = "pdfcompress";
                break;
            case "Word压缩":
                type = "wordcompress";
                break;
            case "TXT转PDF":
                type = "txttopdf";
                break;
            case "PDF图片获取":
                type = "pdfgetimage";
                break;
            case "Word转图片":
                type = "wordtoimage";
                break;
            case "PPT转图片":
                type = "ppttoimage";
                break;
            case "Excel转图片":
                type = "exceltoimage";
                break;
            case "转成Word":
                type = "booktoword";
                break;
            case "word转pdf":
                type = "booktopdf";
                break;
        }
        return type;
    }

    /**
     * Exact match on eight uppercase suffix names with no dot. Lowercase or dotted input, such as
     * "pdf" or ".PDF", returns false.
     */
    public boolean isSupportType(String type) {
        if(type.equals("PDF")){
            return true;
        }else if(type.equals("DOCX")){
            return true;
        }else if(type.equals("EPUB")){
            return true;
        }else if(type.equals("MOBI")){
            return true;
        }else if(type.equals("TXT")){
            return true;
        }else if(type.equals("XLS")){
            return true;
        }else if(type.equals("XLSX")){
            return true;
        }else if(type.equals("AZW3")){
            return true;
        }
        return false;
    }
}
