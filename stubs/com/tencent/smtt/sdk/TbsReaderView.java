// Small stand-in for the Tencent TBS reader view (com.tencent.smtt.sdk), which is not served by
// any registry here, holding only the members this app calls.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.tencent.tbs.reader.TbsFileInterfaceImpl;

/** Reader view stand-in: shows a file through the plain TbsFileInterfaceImpl stand-in. */
public class TbsReaderView extends FrameLayout {

    public TbsReaderView(Context context) {
        super(context);
    }

    /** True if a file with this extension can be shown; the second argument is unused. */
    public boolean preOpen(String ext, boolean isLocal) {
        return TbsFileInterfaceImpl.canOpenFileExt(ext);
    }

    /** Shows the bundle's "filePath" inside this view. */
    public void openFile(Bundle bundle) {
        TbsFileInterfaceImpl.getInstance().openFileReader(getContext(), bundle, null, this);
    }
}
