package com.selvovel.updatelib.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device information.
 */
public class SystemUtils {

    /**
     * The phone's IMEI. Throws SecurityException when the app may not read the phone state.
     */
    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
}
