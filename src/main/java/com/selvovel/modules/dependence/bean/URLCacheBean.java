package com.selvovel.modules.dependence.bean;

/**
 * A cached response: the request URL, the response text and when it was stored.
 */
public class URLCacheBean {

    private int id;
    private String url;
    private String result;
    private long ts;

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

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
