/*
 * Dials a number or call URI straight away through ACTION_CALL, only when the CALL_PHONE
 * permission is granted.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.PermissionChecker;

/**
 * 打电话工具类
 *
 */
public class PhoneCallCommonUtils {

    public static void callPhone(Context context, String phone) {
        Uri parse = Uri.parse("tel:" + phone);
        callUri(context, parse);
    }

    public static void callUri(Context context, Uri uri) {
        try {
            // A result of 0 means granted; otherwise the method returns without a call or a
            // message, and only an exception from starting the call is shown as a toast.
            if (PermissionChecker.checkSelfPermission(context, "android.permission.CALL_PHONE") == 0) {
                Intent intent = new Intent("android.intent.action.CALL", uri);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            Prompt.showToast(e.getMessage());
        }

    }

}
