/*
 * Carries a slot's width and height, fixed at construction and with no getters.
 */
package com.selvovel.ads.bean.request;

/**
 * Size of an ad slot, in the designer's pixels (750 wide) or the screen's.
 */
public class BannerBean {
    private int w;
    private int h;

    public BannerBean(int w, int h) {
        this.w = w;
        this.h = h;
    }
}
