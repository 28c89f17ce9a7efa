/*
 * Every call reaches the same private file through the application context, so callers may pass
 * any context. getBoolean gives false for a missing key, and contains tells an unset key from a
 * stored false.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.content.SharedPreferences;

/** The player's settings (such as "mute"), in the preferences file "video_player". */
public class SharedPreferenceHelper {

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("video_player", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory value at once and writes to disk later, without blocking the
        // caller.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }
}
