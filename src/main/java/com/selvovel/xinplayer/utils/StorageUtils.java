/*
 * Places the video cache under the app's internal cache directory, which the system may clear when
 * storage runs low.
 */
package com.selvovel.xinplayer.utils;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /** The directory the video cache writes to: "video-cache" in the app's cache directory. */
    public static File getCacheDirectory(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }
}
