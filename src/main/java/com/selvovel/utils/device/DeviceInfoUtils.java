/*
 * Collects device identifiers from the telephony service, the network interfaces, the display,
 * Build and secure settings. Phone ids go through getTelephonyManager, which returns null without
 * READ_PHONE_STATE, so both phone-id methods answer "" early. Exceptions from the lookups are
 * caught and also become "", which keeps every result non-null. The methods share no state and may
 * be called in any order.
 */
package com.selvovel.utils.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

/**
 * Identifiers of the device. Each returns "" when the value is unknown or the app may not read it.
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /**
     * Device id of the phone (IMEI or MEID); needs READ_PHONE_STATE.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        TelephonyManager tm = getTelephonyManager(context);
        if (tm == null) {
            return "";
        }
        try {
            // The permission is already checked, but the call stays guarded because a denial can
            // still surface here as an exception.
            return nullToEmpty(tm.getDeviceId());
        } catch (RuntimeException e) {
            // SecurityException without the permission
            return "";
        }
    }

    /**
     * Subscriber id of the SIM; needs READ_PHONE_STATE.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        TelephonyManager tm = getTelephonyManager(context);
        if (tm == null) {
            return "";
        }
        try {
            // A null subscriber id, when none is available, becomes "" like the other ids.
            return nullToEmpty(tm.getSubscriberId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * Hardware address of the Wi-Fi interface (wlan0) as "aa:bb:cc:dd:ee:ff".
     */
    public static String getMacAddress() {
        try {
            // Copies the enumeration into a list; a null enumeration makes this throw, and the
            // catch below turns that into "".
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                // Only the interface named wlan0, ignoring case, is used; if none exists the loop
                // ends and "" is returned.
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Two lowercase hex digits per byte, joined by colons; for example, bytes 0x02
                    // and 0xAB start the result as "02:ab".
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (SocketException | NullPointerException e) {
            // getNetworkInterfaces returns null when the device has no interfaces
        }
        return "";
    }

    /**
     * First IPv4 address of an interface that is up and not the loopback.
     */
    public static String getIpAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : interfaces) {
                // Skips interfaces that are down or loopback; the address check below also drops
                // loopback addresses found on other interfaces.
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are passed over, so a host with only IPv6 yields ""; the
                    // first match in interface order wins.
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            // no interfaces
        }
        return "";
    }

    /**
     * Screen size in pixels as "width*height".
     */
    public static String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Built from the resources' display metrics; for example, 1080 by 1920 gives "1080*1920".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * Hardware serial number; from Android 8 on it needs READ_PHONE_STATE, and from Android 10 on
     * apps get no serial.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @SuppressWarnings("deprecation")
    public static String getSerial() {
        String serial;
        // From Android 8 on, the serial comes from Build.getSerial; a refused permission throws
        // there and is mapped to "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                serial = Build.getSerial();
            } catch (RuntimeException e) {
                serial = "";
            }
        } else {
            serial = Build.SERIAL;
        }
        // Build.UNKNOWN is treated like a missing serial, so both cases give "".
        return serial == null || Build.UNKNOWN.equals(serial) ? "" : serial;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // A null from Settings becomes "" to keep every result non-null.
        return nullToEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private static TelephonyManager getTelephonyManager(Context context) {
        // Refuses up front when the permission is missing, so the telephony service is never asked
        // for phone ids without it.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
