/*
 * Read-only model for a direct purchase page: the current city, description texts, several page
 * URLs, logistics and fee figures, and lists of texts and advantages. Every field has a getter and
 * none has a setter.
 */
package com.selvovel.u2market.bean;

import java.util.List;

/**
 * 描述:直接购买页面详情装载bean
 */
public class DirectPurchaseBean {

    /**
     * The only numeric field; the city name is kept separately as a string.
     */
    private int current_cityid;
    private String current_cityname;
    private String direct_purchase_text;
    /**
     * Unlike direct_purchase_text, this holds a list of strings.
     */
    private List<String> direct_purchase_text2;
    private String direct_purchase_wap_url;
    private String direct_purchase_anchor_wap_url;
    private String logistics_time;
    /**
     * Costs and fees are strings, so no sum such as total_cost from logistics_cost and service_fee
     * is computed in this class.
     */
    private String logistics_cost;
    private String service_fee;
    private String total_cost;
    private String fee_note;
    private String series_head_pic;
    /**
     * Also a string rather than an integer count of days.
     */
    private String dp_total_days;
    private String dp_wap_url;
    private String direct_purchase_into_wap_url;
    private String logistics_text;
    /**
     * Second list field, next to direct_purchase_text2; either may be null if never filled.
     */
    private List<String> advantage_lists;
    private String agent_fee;
    private String logistics_date;
    private String price_text;
    private String service_text;
    private String price_rules;

    public int getCurrent_cityid() {
        return current_cityid;
    }

    public String getCurrent_cityname() {
        return current_cityname;
    }

    public String getDirect_purchase_text() {
        return direct_purchase_text;
    }

    public List<String> getDirect_purchase_text2() {
        return direct_purchase_text2;
    }

    public String getDirect_purchase_wap_url() {
        return direct_purchase_wap_url;
    }

    public String getDirect_purchase_anchor_wap_url() {
        return direct_purchase_anchor_wap_url;
    }

    public String getLogistics_time() {
        return logistics_time;
    }

    public String getLogistics_cost() {
        return logistics_cost;
    }

    public String getService_fee() {
        return service_fee;
    }

    public String getTotal_cost() {
        return total_cost;
    }

    public String getFee_note() {
        return fee_note;
    }

    public String getSeries_head_pic() {
        return series_head_pic;
    }

    public String getDp_total_days() {
        return dp_total_days;
    }

    public String getDp_wap_url() {
        return dp_wap_url;
    }

    public String getDirect_purchase_into_wap_url() {
        return direct_purchase_into_wap_url;
    }

    public String getLogistics_text() {
        return logistics_text;
    }

    public List<String> getAdvantage_lists() {
        return advantage_lists;
    }

    public String getAgent_fee() {
        return agent_fee;
    }

    public String getLogistics_date() {
        return logistics_date;
    }

    public String getPrice_text() {
        return price_text;
    }

    public String getService_text() {
        return service_text;
    }

    public String getPrice_rules() {
        return price_rules;
    }
}
