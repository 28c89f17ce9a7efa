/*
 * A PopupWindow subclass whose only addition is a dismiss that checks isShowing first, so closing
 * a board that is already closed does nothing.
 */
package com.solrino.lib.share.widget;

import android.widget.PopupWindow;

/**
 * The share board shown over a page; ShowShareBoardUtils keeps the one on screen and closes it.
 */
public class CustomShareBoard extends PopupWindow {

    public void dismissCustomShareBoard() {
        if (isShowing()) {
            dismiss();
        }
    }
}
