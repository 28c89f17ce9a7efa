/*
 * Holds an inspector's profile as strings, including the pass and refuse counts and a total-count
 * text.
 */
package com.selvovel.u2market.bean;

/**
 * 描述:心查的专员信息类
 */
public class CheckerInfoBean {

    private String inspector_id;
    private String inspector_name;
    private String city_name;
    private String level_name;
    /**
     * Counts are strings, so any numeric use needs parsing first.
     */
    private String pass_nums;
    private String refuse_nums;
    private String total_nums_text;
    private String head_img;

    public String getInspector_id() {
        return inspector_id;
    }

    public String getInspector_name() {
        return inspector_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getLevel_name() {
        return level_name;
    }

    public String getPass_nums() {
        return pass_nums;
    }

    public String getRefuse_nums() {
        return refuse_nums;
    }

    public String getTotal_nums_text() {
        return total_nums_text;
    }

    public String getHead_img() {
        return head_img;
    }

    /**
     * refuse_nums is the only field with a setter; every other field can only be read through this
     * class.
     */
    public void setRefuse_nums(String refuse_nums) {
        this.refuse_nums = refuse_nums;
    }
}
