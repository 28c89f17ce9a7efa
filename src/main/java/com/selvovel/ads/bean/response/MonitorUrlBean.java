/*
 * Holds one set of tracking URLs, read-only after parsing. Fields absent from the reply stay null,
 * and replace_type stays 0.
 */
package com.selvovel.ads.bean.response;

/**
 * Impression (v_url) and click (c_url) tracking URLs, and how their macros are filled.
 */
public class MonitorUrlBean {
    private String v_url;
    private String c_url;
    private int replace_type;

    public String getV_url() {
        return v_url;
    }

    public String getC_url() {
        return c_url;
    }

    public int getReplace_type() {
        return replace_type;
    }
}
