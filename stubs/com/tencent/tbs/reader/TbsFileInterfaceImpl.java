// Small stand-in for the Tencent TBS file reader SDK (com.tencent.tbs.reader), which is not served
// by any registry here, holding only the members this app calls.
package com.tencent.tbs.reader;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Plain reader stand-in: shows a file's name (and a txt file's opening text) as a TextView. */
public class TbsFileInterfaceImpl {

    private static final List<String> READABLE = Arrays.asList(
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "epub", "mobi", "azw3", "pdf");
    private static final int TEXT_PREVIEW_CHARS = 4096;
    private static final TbsFileInterfaceImpl INSTANCE = new TbsFileInterfaceImpl();

    public static TbsFileInterfaceImpl getInstance() {
        return INSTANCE;
    }

    /** True for the document types a reader shows (case-insensitive), false otherwise. */
    public static boolean canOpenFileExt(String ext) {
        return ext != null && READABLE.contains(ext.toLowerCase(Locale.ROOT));
    }

    /**
     * Reads the bundle's "filePath" and "fileExt" and shows the file in the container.
     * Returns 0 on success, -1 if the file or the container is missing.
     */
    public int openFileReader(Context context, Bundle bundle, ITbsReaderCallback callback,
            FrameLayout container) {
        String path = bundle == null ? null : bundle.getString("filePath");
        File file = path == null ? null : new File(path);
        if (file == null || container == null || !file.isFile()) {
            return -1;
        }
        String ext = bundle.getString("fileExt");
        if (ext == null) {
            int dot = file.getName().lastIndexOf('.');
            ext = dot < 0 ? "" : file.getName().substring(dot + 1);
        }
        StringBuilder text = new StringBuilder(file.getName());
        if ("txt".equalsIgnoreCase(ext)) {
            text.append("\n\n").append(readStart(file));
        }
        TextView view = new TextView(context == null ? container.getContext() : context);
        view.setText(text);
        container.removeAllViews();
        container.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return 0;
    }

    static String readStart(File file) {
        char[] buf = new char[TEXT_PREVIEW_CHARS];
        int total = 0;
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            int n;
            while (total < buf.length && (n = reader.read(buf, total, buf.length - total)) > 0) {
                total += n;
            }
        } catch (IOException e) {
            // Show whatever was read before the error.
        }
        return new String(buf, 0, total);
    }
}
