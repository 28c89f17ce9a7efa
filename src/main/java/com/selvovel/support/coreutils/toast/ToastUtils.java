/*
 * Every show call reaches showNow on the main thread, where the single static current toast is
 * cancelled and replaced. current is only touched inside showNow, and showNow only runs on the
 * main thread, so the field needs no locking.
 */
package com.selvovel.support.coreutils.toast;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.selvovel.support.coreutils.system.Utils;

/**
 * Short toasts on the application context. Callable from any thread: off the main thread the toast
 * is posted to the main looper. A new toast replaces the one still showing.
 */
public final class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the main
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;

    private ToastUtils() {
    }

    /**
     * An empty or null text shows nothing.
     */
    public static void show(final CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Comparing loopers tells whether this is the main thread; a thread without a looper gets
        // null here and takes the post path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    public static void show(int resId) {
        // The string is read on the calling thread and then follows the text path, so an empty
        // resource string shows nothing.
        show(Utils.getApp().getString(resId));
    }

    private static void showNow(CharSequence text) {
        // Cancelling the previous toast first stops quick calls from queueing toasts one after
        // another.
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
        current.show();
    }
}
