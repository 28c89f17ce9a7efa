/*
 * Plain holder for an ordering number, an image URL and a target URL, each stored and returned
 * unchanged.
 */
package com.selvovel.modules.dependence.bean;

public class ConductBean {

    private int order;
    private String img_url;
    private String target_url;

    /**
     * order is an int that stays 0 until set, and nothing in this class sorts by it.
     */
    public void setOrder(int order) {
        this.order = order;
    }

    public int getOrder() {
        return this.order;
    }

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
