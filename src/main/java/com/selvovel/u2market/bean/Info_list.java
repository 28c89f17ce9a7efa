/*
 * Read-only holder of an item's image url, int status and title.
 */
package com.selvovel.u2market.bean;

public class Info_list {
    private String img_url;
    private int status;
    private String title;

    public String getImg_url() {
        return img_url;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }
}
