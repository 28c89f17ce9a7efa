package com.selvovel.modules.dependence.bean;

/**
 * Plain holder for one banner's image URL, link URL and jump flag; no accessor checks or converts
 * anything.
 */
public class BannerBean {
    /**
     * 图片地址url
     */
    private String img_url;
    /**
     * 点击需要跳转到的地址
     */
    private String link_to_url;
    /**
     * 是否需要跳转
     */
    private int is_need_jump;

    public void setLink_to_url(String link_to_url) {
        this.link_to_url = link_to_url;
    }

    public String getLink_to_url() {
        return this.link_to_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getImg_url() {
        return this.img_url;
    }

    /**
     * The flag is an int that stays 0 until set, and no value is checked or mapped here.
     */
    public void setIs_need_jump(int is_need_jump) {
        this.is_need_jump = is_need_jump;
    }

    public int getIs_need_jump() {
        return this.is_need_jump;
    }
}
