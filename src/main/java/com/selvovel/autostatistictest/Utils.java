/*
 * Gathers the package name, versionName and versionCode into a three-entry map keyed pkgName,
 * versionName and versionCode.
 */
package com.selvovel.autostatistictest;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class Utils {
    public static Map<String, String> collectAppInfo(Context context) {
        String pkgName = context.getPackageName();
        String versionCode = "";
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(pkgName, 0).versionName;
            versionCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>(3);
        map.put("pkgName", pkgName);
        map.put("versionCode", versionCode);
        map.put("versionName", versionName);
        return map;
    }
}
