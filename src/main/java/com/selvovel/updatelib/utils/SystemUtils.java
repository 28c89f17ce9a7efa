/*
 * Forwards to DeviceInfoUtils.getImei, which checks READ_PHONE_STATE first and turns every failure
 * into "", so the result is never null.
 */
package com.selvovel.updatelib.utils;

import android.content.Context;

import com.selvovel.utils.device.DeviceInfoUtils;

/**
 * Device information.
 */
public class SystemUtils {

    /**
     * The phone's IMEI; "" when the device has none or the app may not read the phone state.
     */
    public static String getImei(Context context) {
        return DeviceInfoUtils.getImei(context);
    }
}
