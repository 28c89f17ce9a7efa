/*
 * Holds one series search result as two mutable String properties, read and written through plain
 * accessors with no checks.
 */
package com.selvovel.modules.dependence.bean;

/**
 * 搜索车系 bean
 */
public class Search_Series {
    private String s;
    private String seriename;

    public String getS() {
        return s;
    }

    public void setS(String s) {
        this.s = s;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }
}
