/*
 * Shows short toast messages through one shared Toast built on the application context, so a new
 * message replaces the text of the previous one.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;
import android.widget.Toast;

import com.selvovel.commonmodules.global.CommonGlobal;

public class Prompt {

    private static Toast toast;

    public static void showToast(String msg) {
        // A null or empty message is ignored and leaves any visible toast as it is.
        if (TextUtils.isEmpty(msg))
            return;
        if (toast == null) {
            toast = Toast.makeText(CommonGlobal.appContext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
