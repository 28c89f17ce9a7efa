/*
 * Starts the call or dialer activity for a phone number through the application context held by
 * Utils, so Utils.init must have run.
 */
package com.selvovel.support.coreutils.info;

import android.content.Intent;
import android.net.Uri;

import com.selvovel.support.coreutils.system.Utils;

public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * Calls the number at once; needs the CALL_PHONE permission.
     */
    public static void call(String phoneNumber) {
        start(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void dial(String phoneNumber) {
        start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }

    private static void start(Intent intent) {
        // The application context is not an activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }
}
