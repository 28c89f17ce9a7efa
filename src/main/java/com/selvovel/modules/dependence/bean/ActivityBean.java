package com.selvovel.modules.dependence.bean;

/**
 * Plain holder for an image URL and a target URL; each getter and setter stores or returns the
 * value unchanged.
 */
public class ActivityBean {
    private String img_url;
    private String target_url;

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url() {
        return this.img_url;
    }

    public void setTarget_url(String target_url) {
        this.target_url = target_url;
    }

    public String getTarget_url() {
        return this.target_url;
    }
}
