package com.selvovel.fingerprint.bean;

/**
 * The Wi-Fi network the device is connected to, and when it was seen (ms since the epoch).
 */
public class BaseWifiInfo {
    private String bssid;
    private String ssid;
    private long ts;

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
