package com.selvovel.fingerprint.bean;

/**
 * A Wi-Fi network the device has saved or sees in a scan, by name.
 */
public class HistoryWifiInfo {
    private String ssid;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }
}
