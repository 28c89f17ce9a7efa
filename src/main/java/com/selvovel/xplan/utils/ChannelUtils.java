/*
 * Reads the distribution channel that the Walle library wrote into the installed APK, finding the
 * APK through the app's sourceDir.
 */
package com.selvovel.xplan.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;

public class ChannelUtils {

    public static String getChannel(Context context) {
        String apkPath = ChannelUtils.getApkPath(context);
        // This default is kept when the APK path is empty or Walle finds no channel info in the
        // file.
        String channel = "develop";
        if (!TextUtils.isEmpty(apkPath)) {
            ChannelInfo info = ChannelReader.get(new File(apkPath));
            if (info != null) {
                channel = info.getChannel();
            }
        }
        return channel;
    }

    public static String getApkPath(Context context) {
        String sourceDir = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo == null) {
                return null;
            }
            // This is the path of the installed APK; null is returned if reading it throws.
            sourceDir = applicationInfo.sourceDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sourceDir;
    }
}
