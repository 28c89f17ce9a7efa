/*
 * Reads the package name and version name through the application held by Utils. It answers the
 * foreground question from the started-activity count that Utils keeps, so Utils.init must run
 * before any call.
 */
package com.selvovel.support.coreutils.system;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about this app: its package, its version name and whether one of its activities is
 * visible.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * getVersionName also resolves the package through this call.
     */
    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * Returns "" when the package manager does not know the app or the manifest sets no version
     * name.
     */
    public static String getVersionName() {
        try {
            // Flags 0 asks for the basic package info only, which already includes versionName.
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo(getAppPackageName(), 0);
            return info == null || info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True while at least one activity of the app is started. Moving from one activity to another
     * keeps it true, because the next one starts before the previous one stops.
     */
    public static boolean isAppForeground() {
        // The count comes from the lifecycle callbacks that Utils.init registers, so activities
        // started before init are not counted.
        return Utils.hasStartedActivity();
    }
}
