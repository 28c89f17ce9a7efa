/*
 * Overrides showAsDropDown to set the height of a MATCH_PARENT popup, just before it shows, to the
 * screen height minus the anchor's visible bottom edge. The change applies only on API 24 and
 * later.
 */
package com.selvovel.xplan.ui;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose drop-down stays below its anchor: from Android 7.0 a popup as tall as the
 * screen, shown with showAsDropDown, would cover the anchor, so its height is cut to the space
 * under the anchor.
 */
public class PopWindow extends PopupWindow {
    private final boolean fillHeight;

    public PopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        // Only a popup created with MATCH_PARENT height is trimmed. Other heights are used as
        // given.
        fillHeight = height == ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= 24 && fillHeight) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            // With a screen 1920 pixels tall and the anchor's bottom at 300, the popup gets 1620.
            setHeight(screenHeight - visibleFrame.bottom);
        }
        super.showAsDropDown(anchor);
    }
}
