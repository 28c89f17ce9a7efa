/*
 * Read-only holder for one check item: title, description text, a value string and an integer
 * status, all set outside this class.
 */
package com.selvovel.u2market.bean;

/**
 * 描述:新版心查详情查询人数的bean类 Item 里面的value类
 */
public class CheckItemBean {

    private String title;
    private String desc_str;
    private String val;
    private int status;

    public String getTitle() {
        return title;
    }

    public String getDesc_str() {
        return desc_str;
    }

    public String getVal() {
        return val;
    }

    public int getStatus() {
        return status;
    }
}
