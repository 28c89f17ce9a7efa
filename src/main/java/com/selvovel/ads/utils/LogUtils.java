/*
 * Logs a throwable with its stack trace at warning level, under one fixed tag.
 */
package com.selvovel.ads.utils;

import android.util.Log;

public class LogUtils {
    public static void printStackTrace(Throwable e) {
        Log.w("XinAds", e);
    }
}
