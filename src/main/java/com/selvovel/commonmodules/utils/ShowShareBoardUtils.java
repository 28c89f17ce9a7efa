/*
 * Closes the share board held in a static field and clears the reference; dismissIfShowing acts
 * only while it is visible, and forceDismiss closes it regardless.
 */
package com.selvovel.commonmodules.utils;

import com.solrino.lib.share.widget.CustomShareBoard;

public class ShowShareBoardUtils {

    private static CustomShareBoard shareBoard;

    public static void dismissIfShowing() {
        if (shareBoard != null && shareBoard.isShowing()) {
            shareBoard.dismissCustomShareBoard();
            shareBoard = null;
        }
    }

    public static void forceDismiss() {
        if (shareBoard != null) {
            shareBoard.dismissCustomShareBoard();
            // The board's own close method is followed by a direct dismiss().
            shareBoard.dismiss();
            shareBoard = null;
        }
    }
}
