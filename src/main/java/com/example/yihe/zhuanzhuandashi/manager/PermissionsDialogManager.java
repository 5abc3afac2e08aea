/*
 * Keeps at most one explanation dialog in a singleton field: showing a new one first dismisses the
 * current one, and dismissing clears the field so repeated calls do nothing.
 */
package com.example.yihe.zhuanzhuandashi.manager;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The dialog that explains a permission request while the system asks for it.
 */
public class PermissionsDialogManager {
    private static final PermissionsDialogManager mInstance = new PermissionsDialogManager();
    private AlertDialog dialog;

    public static PermissionsDialogManager getInstance() {
        return mInstance;
    }

    public void showPermissionsDialog(Activity activity) {
        dismissPermissionsDialog();
        // The dialog has no buttons, so it stays up until dismissPermissionsDialog runs.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage("需要存储权限，用于读取和保存您的文档")
                .create();
        dialog.show();
    }

    public void dismissPermissionsDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
