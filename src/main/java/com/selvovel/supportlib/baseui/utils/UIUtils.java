/*
 * Converts dp to pixels and reads the screen width, both from the display metrics of the given
 * context's resources.
 */
package com.selvovel.supportlib.baseui.utils;

import android.content.Context;

/**
 * 尺寸换算与屏幕信息
 */
public class UIUtils {

    private UIUtils() {
    }

    /**
     * dp转px，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number; 10dp
        // at density 2.75 is 27.5, plus 0.5 is 28.0, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * @return 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
