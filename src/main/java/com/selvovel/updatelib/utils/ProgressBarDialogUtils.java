/*
 * Keeps at most one progress dialog in a static field. Showing a new dialog first dismisses the
 * old one, and updates go to whichever dialog is current. Hiding clears the field, so later
 * updates are ignored until the next show.
 */
package com.selvovel.updatelib.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one download progress dialog shown while a forced update downloads.
 */
public class ProgressBarDialogUtils {

    private static ProgressDialog progressDialog;

    /**
     * Shows a dialog that cannot be cancelled, with a 0-100 progress bar at 0.
     */
    public static void showInitDownloadProgress(Context context, String title, String message) {
        // Dismisses any earlier dialog so two never stack on screen.
        hideDownLoadingProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(title);
        if (message != null) {
            progressDialog.setMessage(message);
        }
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * @param progress percent, 0-100
     */
    public static void showDownLoadingProgress(int progress) {
        if (progressDialog != null) {
            // Does nothing when no dialog has been shown or it was already hidden.
            progressDialog.setProgress(progress);
        }
    }

    public static void hideDownLoadingProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared even when the dialog is not showing, which also drops the reference to the
            // context the dialog was built with.
            progressDialog = null;
        }
    }
}
