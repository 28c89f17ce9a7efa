/*
 * Holds a maintenance report summary: source and date strings, a nested Car_parts, counts and
 * mileage as strings, int flags, a CheckerDataBean, and lists of Info_list, CheckItemBean and
 * Maintenance_report_color entries. It is not Parcelable.
 */
package com.selvovel.u2market.bean;

import java.util.List;

public class MaintenanceReport_info {

    private String report_from;
    private String get_report_date;
    private Car_parts car_parts;
    /**
     * Mileage and the three counts below are strings, so numeric use requires parsing by the
     * caller.
     */
    private String total_mileage;
    private String last_time_to_shop;
    private String baoyang_num;
    private String weixiu_num;
    private String shiguweixiu_num;
    private String entrance_text;
    private String wap_url;
    /**
     * These int flags default to 0 and, like jianceshi_data, bottom_lists, wap_url and
     * check_status, have no setter in this class.
     */
    private int is_show_button;
    private int lichengbiao_status;
    private int is_jianceshi;
    private CheckerDataBean jianceshi_data;
    private List<Info_list> info_list;
    private List<CheckItemBean> bottom_lists;
    private List<Maintenance_report_color> color_lists;
    /**
     * A string, unlike the int flags above.
     */
    private String check_status;

    public String getReport_from() {
        return report_from;
    }

    public void setReport_from(String report_from) {
        this.report_from = report_from;
    }

    public String getGet_report_date() {
        return get_report_date;
    }

    public void setGet_report_date(String get_report_date) {
        this.get_report_date = get_report_date;
    }

    public List<Info_list> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<Info_list> info_list) {
        this.info_list = info_list;
    }

    public String getWeixiu_num() {
        return weixiu_num;
    }

    public void setWeixiu_num(String weixiu_num) {
        this.weixiu_num = weixiu_num;
    }

    public String getBaoyang_num() {
        return baoyang_num;
    }

    public void setBaoyang_num(String baoyang_num) {
        this.baoyang_num = baoyang_num;
    }

    public String getLast_time_to_shop() {
        return last_time_to_shop;
    }

    public void setLast_time_to_shop(String last_time_to_shop) {
        this.last_time_to_shop = last_time_to_shop;
    }

    public String getTotal_mileage() {
        return total_mileage;
    }

    public void setTotal_mileage(String total_mileage) {
        this.total_mileage = total_mileage;
    }

    public Car_parts getCar_parts() {
        return car_parts;
    }

    public void setCar_parts(Car_parts car_parts) {
        this.car_parts = car_parts;
    }

    public String getShiguweixiu_num() {
        return shiguweixiu_num;
    }

    public void setShiguweixiu_num(String shiguweixiu_num) {
        this.shiguweixiu_num = shiguweixiu_num;
    }

    public int getIs_jianceshi() {
        return is_jianceshi;
    }

    public CheckerDataBean getJianceshi_data() {
        return jianceshi_data;
    }

    public int getIs_show_button() {
        return is_show_button;
    }

    public int getLichengbiao_status() {
        return lichengbiao_status;
    }

    public List<CheckItemBean> getBottom_lists() {
        return bottom_lists;
    }

    public List<Maintenance_report_color> getColor_lists() {
        return color_lists;
    }

    public void setColor_lists(List<Maintenance_report_color> color_lists) {
        this.color_lists = color_lists;
    }

    public String getEntrance_text() {
        return entrance_text;
    }

    public void setEntrance_text(String entrance_text) {
        this.entrance_text = entrance_text;
    }

    public String getWap_url() {
        return wap_url;
    }

    public String getCheck_status() {
        return check_status;
    }
}
