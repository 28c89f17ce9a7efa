/*
 * Static shortcuts that forward pause, resume, release and fullscreen queries to whichever player
 * VideoMediaManager currently holds as its listener; each does nothing, or returns false, when no
 * listener is set.
 */
package com.selvovel.xinplayer.utils;

import android.util.Log;

import com.selvovel.xinplayer.VideoMediaManager;

public class VideoPlayerUtils {
    public static void resumeVideo() {
        if (VideoMediaManager.getInstance().getListener() != null) {
            VideoMediaManager.getInstance().getListener().resume();
        }
    }


    public static void pauseVideo() {
        if (VideoMediaManager.getInstance().getListener() != null) {
            VideoMediaManager.getInstance().getListener().pause();
        }
    }

    public static void releaseVideo() {
        // Logs the listener at error level under PlayerDebug before releasing it, even when it is
        // null.
        Log.e("PlayerDebug", "release====" + VideoMediaManager.getInstance().getListener());
        if (VideoMediaManager.getInstance().getListener() != null) {
            VideoMediaManager.getInstance().getListener().release();
        }
    }

    public static boolean isFullScreen() {
        if (VideoMediaManager.getInstance().getListener() != null) {
            return VideoMediaManager.getInstance().getListener().isFullScreen();
        }
        return false;
    }

    public static void exitFullScreen() {
        if (VideoMediaManager.getInstance().getListener() != null) {
            VideoMediaManager.getInstance().getListener().quitFullScreen();
        }
    }
    /**
     * Returns false when the back press was used to leave fullscreen, and true when the caller
     * should handle it, including when no player is registered.
     */
    public static boolean onBackPressed() {
        if (VideoPlayerUtils.isFullScreen()) {
            VideoPlayerUtils.exitFullScreen();
            return false;
        }
        return true;
    }

}
