/*
 * Offers the web page's file upload. Choosing opens the system picker with WebFragment's request
 * code so the result comes back to the fragment, and dismissing without a choice answers the page
 * with null.
 */
package com.telvolio.webapp.f;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.telvolio.webapp.fragment.WebFragment;

public class UploadDialog {
    private final Activity activity;

    public UploadDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * The picker allows multiple selection when the page's file input asked for it, as recorded in
     * the fragment's uploadMultiple flag.
     */
    public void show(WebFragment fragment) {
        // The negative button cancels the dialog, which also runs the cancel listener, so both it
        // and the back key release the page's pending chooser.
        new AlertDialog.Builder(activity)
                .setMessage("上传文件")
                .setPositiveButton("选择文件", (dialog, which) -> fragment.startActivityForResult(
                        new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, fragment.uploadMultiple),
                        WebFragment.REQUEST_UPLOAD))
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> fragment.onUploadResult(null))
                .show();
    }
}
