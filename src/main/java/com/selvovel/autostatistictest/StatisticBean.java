/*
 * Serializable snapshot of one statistics session: app and device fields filled by initData, start
 * and end times, and mData, which maps each action key to its events.
 */
package com.selvovel.autostatistictest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.selvovel.fingerprint.FingerPrintManager;
import com.selvovel.utils.device.DeviceInfoUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StatisticBean {

    public String platform = "android";
    public String deviceId;
    public String imei;
    public String mac;
    public String sc;
    public double latitude;
    public double longitude;
    public String coorType;
    public String versionName;
    public String versionCode;
    public String xdid;
    public String abversion;
    public String appId;
    public String source;
    public String cityid;
    public String uid;
    public String cid;
    public String mUrl;
    public String app;
    public String pkgName;
    public String startTime;
    public String endTime;

    public Map<String, List<TEventEntity>> mData = new ConcurrentHashMap<>();


    public StatisticBean() {
        // startTime is stamped at construction; endTime is set later, on each save.
        startTime = "" + System.currentTimeMillis();
    }

    /**
     * SuppressLint silences the lint check for getDeviceId, which needs the phone-state permission
     * at runtime.
     */
    @SuppressLint("MissingPermission")
    public void initData(Context context) {
        Map<String, String> appInfo = Utils.collectAppInfo(context);
        pkgName = appInfo.get("pkgName");
        versionName = appInfo.get("versionName");
        versionCode = appInfo.get("versionCode");
        app = versionName;
        sc = com.selvovel.event.Utils.getScreenSize(context);
        // The identifier calls share one try block whose exception is discarded, so a failure
        // leaves that field and every later one unchanged; deviceId, unlike the others, is not
        // passed through nullToEmpty.
        try {
            xdid = com.selvovel.event.Utils.nullToEmpty(FingerPrintManager.getFingerPrint(context));
            mac = com.selvovel.event.Utils.nullToEmpty(DeviceInfoUtils.getMacAddress());
            imei = com.selvovel.event.Utils.nullToEmpty(DeviceInfoUtils.getImei(context));
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
        }
    }
}
