package com.selvovel.modules.dependence.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A searched brand ("b" its id) with the series searched under it.
 */
public class Search_bsms implements Serializable {

    private String b;
    private String brandname;
    private ArrayList<Search_Series> series;

    public String getB() {
        return b;
    }

    public String getBrandname() {
        return brandname;
    }

    public ArrayList<Search_Series> getSeries() {
        return series;
    }
}
