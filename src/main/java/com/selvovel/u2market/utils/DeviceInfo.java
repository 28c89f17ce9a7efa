/*
 * Hands out one lazily created instance that looks up device identifiers through TelephonyManager
 * and WifiManager. Device id and MAC address are kept after the first non-null result, while the
 * subscriber id is queried on every call; any exception from a lookup is swallowed and yields
 * null.
 */
package com.selvovel.u2market.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class DeviceInfo {
    private static DeviceInfo instance;
    // 用来保存设备id
    private String deviceId = null;
    private String macAddress = null;
    private String cachedValue = null;

    // 不让外边new 要使用该类的对象 请使用下边的get方法
    private DeviceInfo() {

    }

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo();
                }
            }
        }
        return instance;
    }

    public String getDeviceId(Context context) {
        // A null result, or an exception such as a missing permission, leaves the field null, so
        // the lookup runs again on the next call.
        if (this.deviceId == null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    deviceId = tm.getDeviceId();
                }
            } catch (Exception e) {
            }
        }

        return deviceId;
    }

    public String getMacAddress(Context context) {
        if (this.macAddress == null) {
            try {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                if (wifi != null) {
                    WifiInfo info = wifi.getConnectionInfo();
                    if (info != null) {
                        macAddress = info.getMacAddress();
                    }
                }
            } catch (Exception ignored) {
            }
        }

        return macAddress;
    }

    /**
     * Not cached: each call asks the TelephonyManager again and returns null when the service is
     * absent or the call throws.
     */
    public String getSubscriberId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getSubscriberId();
        } catch (Exception e) {
            return null;
        }
    }
}
