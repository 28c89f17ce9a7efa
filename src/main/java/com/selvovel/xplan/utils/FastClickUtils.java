/*
 * Returns true when called within 1000 ms of the previous call; every call, fast or not, resets
 * the one shared timestamp.
 */
package com.selvovel.xplan.utils;

public class FastClickUtils {
    private static long lastClickTime;
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        boolean result = false;
        if ( time - lastClickTime < 1000 ) {
            result = true;
        }
        lastClickTime = time;
        return result;
    }
}
