/*
 * Static helpers that read facts about the running app and device: SDK level, version name, debug
 * flag, install path, distribution channel, device id, an app-op check and whether the system
 * looks like MIUI. Most methods catch their own failures and return a fallback (0, empty string,
 * null, -1 or false) instead of throwing. getChannel builds on getApkPath, and isMiui builds on
 * BuildProperties.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Binder;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.ChannelReader;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Apk工具类
 *
 */
public class ApkUtils {

    public static int getSdkVersion() {
        int sdkVersion = 0;

        try {
            // Build.VERSION.SDK is a string, so it is parsed; any parse failure leaves the result
            // at 0.
            sdkVersion = Integer.parseInt(Build.VERSION.SDK);
        } catch (Exception e) {
        }

        return sdkVersion;
    }

    /**
     * 获取app版本名称
     */
    public static String getVersionName(Context context) {
        String name;
        try {
            // A failed package lookup is logged and gives an empty string rather than null.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            name = versionName;
        } catch (Exception e) {
            e.printStackTrace();
            name = "";
        }
        return name;
    }

    /**
     * 该app是否处于调试状态
     */
    public static boolean isDebuggable(Context context) {
        if (context == null) {
            return false;
        } else {
            // A null context gives false; otherwise the result is true only when the bit with
            // value 2 is set in the application flags.
            return (context.getApplicationInfo().flags & 2) != 0;
        }
    }

    /**
     * 获取渠道号
     */
    public static String getChannel(Context context) {
        String channel = null;
        String apkPath = getApkPath(context);
        if (!TextUtils.isEmpty(apkPath)) {
            // The channel is read by the walle ChannelReader from the installed APK file; the
            // result is null when the path is empty, no channel info is found, or the channel
            // string is empty.
            ChannelInfo channelInfo = ChannelReader.get(new File(apkPath));
            if (channelInfo != null && !TextUtils.isEmpty(channelInfo.getChannel())) {
                channel = channelInfo.getChannel();
                return channel;
            }
        }

        return channel;
    }

    public static String getApkPath(Context context) {
        String apkPath = null;

        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // Returns null when the application info is missing or the lookup throws; otherwise
            // the sourceDir path of the installed APK.
            if (applicationInfo == null) {
                return apkPath;
            }

            String sourceDir = applicationInfo.sourceDir;
            apkPath = sourceDir;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apkPath;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        // A null id from the telephony service is turned into an empty string so callers can
        // compare without null checks.
        return deviceId == null ? "" : deviceId;
    }

    private static Map<String,Integer> channelCache = new HashMap<>();

    public static int checkAppOp(Context context, int op) {
        // Below API 19 the app-ops service is not queried and -1 is returned.
        if (Build.VERSION.SDK_INT >= 19) {
            Object appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE);
            Class appOpsClass = appOpsManager.getClass();

            try {
                // checkOp is found by reflection with two int parameters and a package name, then
                // called with the given op, the calling uid and this package; each reflection
                // failure is logged and gives -1.
                Method checkOpMethod = appOpsClass.getDeclaredMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
                Object checkOpResult = checkOpMethod.invoke(appOpsManager, op, Binder.getCallingUid(), context.getPackageName());
                return (Integer) checkOpResult;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return -1;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return -1;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return -1;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return -1;
            }

        } else {
            return -1;
        }
    }

    public static boolean isMiui() {
        boolean isMiui = false;
        try {
            BuildProperties buildProperties = BuildProperties.load();
            String getMiuiVersionCode = buildProperties.getProperty("ro.miui.ui.version.code", null );
            String getMiuiVersionName = buildProperties.getProperty("ro.miui.ui.version.name", null);
            String getMiuiInternalStorage = buildProperties.getProperty("ro.miui.internal.storage", null);
            // Any one of the three MIUI properties being present counts as MIUI; if build.prop
            // cannot be read, the answer is false.
            if (getMiuiVersionCode != null || getMiuiVersionName != null || getMiuiInternalStorage != null) {
                isMiui = true;
                return isMiui;
            }
            return isMiui;

        } catch (IOException e) {
            return isMiui;
        }
    }

}
