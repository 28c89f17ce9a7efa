/*
 * Holds a content string and a wap_url string with plain getters and setters. It is neither
 * Serializable nor Parcelable.
 */
package com.selvovel.u2market.bean;

public class StrongInsuranceMessage {
    private String content;
    private String wap_url;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }
}
