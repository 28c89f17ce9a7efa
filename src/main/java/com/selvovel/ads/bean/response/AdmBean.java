/*
 * One material of an ad: the image it shows, null if the reply gives none.
 */
package com.selvovel.ads.bean.response;

public class AdmBean {
    private String img;

    public String getImg() {
        return img;
    }
}
