/*
 * Sets a view's background from a drawable resource, choosing setBackground on API 16 and above
 * and the older setBackgroundDrawable below it.
 */
package com.selvovel.commonmodules.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;

public class ImageUtils {

    private static String compressTag = "compress";

    @SuppressLint("NewApi")
    public static void setBackgroundRes(View view, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(view.getResources().getDrawable(id));
        } else {
            view.setBackgroundDrawable(view.getResources().getDrawable(id));
        }
    }

}
