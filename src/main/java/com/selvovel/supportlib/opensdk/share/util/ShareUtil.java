/*
 * Tells whether an app is installed by asking the package manager for its package info: a lookup
 * that throws NameNotFoundException counts as not installed.
 */
package com.selvovel.supportlib.opensdk.share.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 分享相关工具
 */
public class ShareUtil {

    private ShareUtil() {
    }

    /**
     * @return 包名为packageName的应用是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
