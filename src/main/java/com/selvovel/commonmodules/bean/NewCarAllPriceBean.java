/*
 * Carries one new-car series entry: brand and series ids and names, series and brand images, and a
 * price with its display text, all as strings. Because it implements Serializable, it can be put
 * into an Intent or Bundle whole. No serialVersionUID is declared, so Java computes one from the
 * class shape, and adding or removing fields changes it. Getters and setters pass values through
 * unchanged, null included.
 */
package com.selvovel.commonmodules.bean;

import java.io.Serializable;

public class NewCarAllPriceBean implements Serializable {
    private String brandid;
    private String serieid;
    private String brandname;
    private String seriename;
    private String series_pic;
    private String brandimg;
    private String publicprice_text;
    private String publicprice;

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }

    public String getSeries_pic() {
        return series_pic;
    }

    public void setSeries_pic(String series_pic) {
        this.series_pic = series_pic;
    }

    public String getBrandimg() {
        return brandimg;
    }

    public void setBrandimg(String brandimg) {
        this.brandimg = brandimg;
    }

    public String getPublicprice_text() {
        return publicprice_text;
    }

    public void setPublicprice_text(String publicprice_text) {
        this.publicprice_text = publicprice_text;
    }

    public String getPublicprice() {
        return publicprice;
    }

    public void setPublicprice(String publicprice) {
        this.publicprice = publicprice;
    }
}
