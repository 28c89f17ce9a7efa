/*
 * Holds four settings as plain strings behind getter and setter pairs, with no parsing or checks,
 * so values, null included, are kept exactly as given.
 */
package com.selvovel.supportlib.libswrapper.fingerprint.bean;

/**
 * The type Finger print.
 */
public class FingerPrintBean {
    private String updateinterval;
    /**
     * The getter and setter names follow this field's spelling exactly, so any code matching by
     * name must use recentcalllogInterva.
     */
    private String recentcalllogInterva;
    private String wifihistorymaxnum;
    private String wifiscanlistmaxnum;

    public String getUpdateinterval() {
        return updateinterval;
    }

    public void setUpdateinterval(String updateinterval) {
        this.updateinterval = updateinterval;
    }

    public String getRecentcalllogInterva() {
        return recentcalllogInterva;
    }

    public void setRecentcalllogInterva(String recentcalllogInterva) {
        this.recentcalllogInterva = recentcalllogInterva;
    }

    public String getWifihistorymaxnum() {
        return wifihistorymaxnum;
    }

    public void setWifihistorymaxnum(String wifihistorymaxnum) {
        this.wifihistorymaxnum = wifihistorymaxnum;
    }

    public String getWifiscanlistmaxnum() {
        return wifiscanlistmaxnum;
    }

    public void setWifiscanlistmaxnum(String wifiscanlistmaxnum) {
        this.wifiscanlistmaxnum = wifiscanlistmaxnum;
    }
}
