/*
 * Read-only holder for a tester's id, picture, name, title, date and status. It has no setters or
 * constructor, so the shown code never assigns its fields.
 */
package com.selvovel.u2market.bean;

public class TesterInfoBean {

    private int tester_id;
    private String tester_pic;
    private String tester_name;
    private String tester_title;
    private String tester_date;
    private String tester_status;

    public int getTester_id() {
        return tester_id;
    }

    public String getTester_pic() {
        return tester_pic;
    }

    public String getTester_name() {
        return tester_name;
    }

    public String getTester_title() {
        return tester_title;
    }

    public String getTester_date() {
        return tester_date;
    }

    public String getTester_status() {
        return tester_status;
    }
}
