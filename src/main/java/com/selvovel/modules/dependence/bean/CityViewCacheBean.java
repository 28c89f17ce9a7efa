package com.selvovel.modules.dependence.bean;

/**
 * A cached city list response: the request URL and the response text.
 */
public class CityViewCacheBean {

    private int id;
    private String url;
    private String result;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
