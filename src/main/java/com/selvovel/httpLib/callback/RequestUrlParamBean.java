package com.selvovel.httpLib.callback;

import java.util.Map;

/**
 * The url and params of the request a callback belongs to.
 */
public class RequestUrlParamBean {

    private String url;
    private Map<String, String> param;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParam(Map<String, String> param) {
        this.param = param;
    }
}
