/*
 * Shows toasts through DataConfig.appContext, so DataConfig.init must run first, and they must be
 * shown from a thread with a Looper, normally the main one.
 */
package com.selvovel.ads.utils;

import android.widget.Toast;

import com.selvovel.ads.data.DataConfig;

public class ToastUtils {
    public static void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    /** duration: Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1). */
    public static void show(String text, int duration) {
        Toast.makeText(DataConfig.appContext, text, duration).show();
    }
}
