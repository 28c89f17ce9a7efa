package com.selvovel.fingerprint;

import android.content.Context;
import android.os.Build;

import com.selvovel.utils.app.Version;
import com.selvovel.utils.device.DeviceInfoUtils;
import com.selvovel.utils.net.DataConnectionManager;

import java.util.HashMap;
import java.util.Map;

class DeviceInfoGetter {

    static Map<String, String> collectDeviceInfo(Context context) {
        Map<String, String> deviceInfo = new HashMap<>();
        deviceInfo.put("appver", Version.getVersionName(context));
        deviceInfo.put("appbuild", String.valueOf(Version.getVersionCode(context)));
        deviceInfo.put("client", FingerPrintManager.getInstance().appKey);
        deviceInfo.put("os", "android");
        deviceInfo.put("osver", Build.VERSION.RELEASE);
        deviceInfo.put("imei", DeviceInfoUtils.getImei(context));
        deviceInfo.put("imsi", DeviceInfoUtils.getImsi(context));
        deviceInfo.put("net", DataConnectionManager.isWifiConnected(context) ? "WiFi" : (DataConnectionManager.isMobileConnected(context) ? "Mobile" : "Unknown"));
        deviceInfo.put("mac", DeviceInfoUtils.getMacAddress());
        deviceInfo.put("ip", DeviceInfoUtils.getIpAddress());
        deviceInfo.put("sc", DeviceInfoUtils.getScreenResolution(context));
        deviceInfo.put("product", Build.MANUFACTURER + "_" + Build.BRAND + "_" + Build.PRODUCT + "_" + Build.MODEL);
        deviceInfo.put("serial", DeviceInfoUtils.getSerial());
        deviceInfo.put("androidid", DeviceInfoUtils.getAndroidId(context));
        deviceInfo.put("nb", FingerPrintManager.getInstance().secret);
        return deviceInfo;
    }

}
