/*
 * Keeps a recommended series' brand id, series id and name as strings, exactly as received; any
 * may be null.
 */
package com.selvovel.commonmodules.bean;

/**
 * A series the search recommends.
 */
public class RecommendSerieBean {

    private String brand_id;
    private String series_id;
    private String series_name;

    public String getBrand_id() {
        return brand_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public String getSeries_name() {
        return series_name;
    }
}
