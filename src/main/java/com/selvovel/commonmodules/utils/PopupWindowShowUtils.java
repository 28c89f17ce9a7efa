package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow下沉工具类
 *
 */
public class PopupWindowShowUtils {

    /**
     * PopupWindow下沉工具类
     *
     * @param context
     * @param window      PopupWindow
     * @param anchor      参照view
     * @param gravity     未使用
     * @param x           x轴偏移量
     * @param y           y轴偏移量，仅在 Android 7.0 以下使用
     */
    public static void showPopupWindow(Context context, PopupWindow window, View anchor, int gravity, int x, int y) {
        // From API level 24, the window is placed at the anchor's bottom edge in window
        // coordinates instead of as a drop-down, and y is not used.
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            int bottom = location[1] + anchor.getHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                // From API level 25, the height is also limited to the space below the anchor; for
                // example, a 1920 screen with bottom at 600 gives 1320.
                window.setHeight(ScreenUtils.getScreenHeight(context) - bottom);
            }
            window.showAtLocation(anchor, Gravity.NO_GRAVITY, x, bottom);
        } else {
            window.showAsDropDown(anchor, x, -y);
        }
    }
}
