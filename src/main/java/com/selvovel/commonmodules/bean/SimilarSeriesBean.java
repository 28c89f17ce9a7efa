package com.selvovel.commonmodules.bean;

/**
 * A series like the one searched for, offered under the market list.
 */
public class SimilarSeriesBean {

    private String brandid;
    private String brandname;
    private String serieid;
    private String seriename;
    private String img;

    public String getBrandid() {
        return brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public String getSerieid() {
        return serieid;
    }

    public String getSeriename() {
        return seriename;
    }

    public String getImg() {
        return img;
    }
}
