/*
 * Read-only holder for one inspection follow-up entry: an integer id plus status, date, name,
 * description, picture and title strings.
 */
package com.selvovel.u2market.bean;

/**
 * 描述:验车跟进数据展示实体类
 */
public class CheckerDataBean {

    /**
     * The only non-string field; the other six, including the status, are held as text.
     */
    private int jiance_id;
    private String jiance_status;
    private String jiance_date;
    private String jiance_name;
    private String jiance_describe;
    private String jiance_pic;
    private String jiance_title;


    public String getJiance_date() {
        return jiance_date;
    }

    public String getJiance_describe() {
        return jiance_describe;
    }

    public String getJiance_name() {
        return jiance_name;
    }

    public String getJiance_pic() {
        return jiance_pic;
    }

    public String getJiance_status() {
        return jiance_status;

    }

    public String getJiance_title() {
        return jiance_title;
    }


    public int getJiance_id() {
        return jiance_id;
    }

}
