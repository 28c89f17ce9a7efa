/*
 * Write-only holder: both classes expose only setters, so callers fill them in and read the values
 * from the fields by other means.
 */
package com.selvovel.u2market.bean;

/**
 * A browsed car: its id and the car's summary as JSON (BrowseInfo).
 */
public class MyBrowseBean {
    /**
     * The outer carid is a String while BrowseInfo.carid is an int; a caller filling both has to
     * convert between them.
     */
    private String carid;
    private String data;

    public void setCarid(String carid) {
        this.carid = carid;
    }

    /**
     * Takes the summary already serialized to a string; nothing here serializes it from
     * BrowseInfo.
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * Summary of a browsed car: name, series, price, image, status with its display text, mileage
     * and registration time. Every field except carid is a string, stored exactly as given through
     * the setters.
     */
    public static class BrowseInfo {
        private int carid;
        private String carname;
        private String carserie;
        private String price;
        private String imgurl;
        private String status;
        private String status_show;
        private String maliage;
        private String carnotime;

        public void setCarid(int carid) {
            this.carid = carid;
        }

        public void setCarname(String carname) {
            this.carname = carname;
        }

        public void setCarserie(String carserie) {
            this.carserie = carserie;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStatus_show(String status_show) {
            this.status_show = status_show;
        }

        public void setMaliage(String maliage) {
            this.maliage = maliage;
        }

        public void setCarnotime(String carnotime) {
            this.carnotime = carnotime;
        }
    }
}
