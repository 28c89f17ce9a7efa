/*
 * Writes debug messages at error level under one tag, unless the static enabled flag is turned
 * off.
 */
package com.selvovel.xinplayer.utils;

import android.util.Log;

public class VideoLog {
    public static boolean enabled = true;
    public static void log(String msg){
        if(enabled)
            Log.e("VideoPlayer",msg);
    }
}
