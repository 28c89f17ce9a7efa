/*
 * Hands the app id and debug flag straight to CrashReport.initCrashReport; nothing else is
 * configured here.
 */
package com.selvovel.supportlib.opensdk.bugly;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * 异常捕获类封装
 */
public class BuglyAgent {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        CrashReport.initCrashReport(context, appId, isDebug);
    }

}
