/*
 * Describes one salesperson entry in a car-viewing schedule: ids, status strings, visit time,
 * contact fields and the list of cars. Identity rests on main_clueid alone, since equals and
 * hashCode both use only that field, so two entries with the same clue id but different
 * salesperson or car list count as equal and collapse into one key in hash sets and maps.
 */
package com.selvovel.commonmodules.bean;

import java.util.ArrayList;

/**
 * 看车行程业务员数据结构
 */
public class SeeCarSaler {

    private String main_clueid;// 主线索ID
    private String salerid;// 业务员ID
    /**
     * Status values are kept as strings and never interpreted here.
     */
    private String is_ended;// 是否已结束
    private String deal_status;// 成交状态
    private String visit_time;// 拜访时间
    private String user_pic;// 业务员头像
    private String fullname;// 业务员用户名
    private String saler_tel;// 业务员电话
    /**
     * Null until setCar_list is called.
     */
    private ArrayList<SeeCarInfo> car_list;// 车列表集合

    public ArrayList<SeeCarInfo> getCar_list() {
        return car_list;
    }

    public void setCar_list(ArrayList<SeeCarInfo> car_list) {
        this.car_list = car_list;
    }

    public String getMain_clueid() {
        return main_clueid;
    }

    public void setMain_clueid(String main_clueid) {
        this.main_clueid = main_clueid;
    }

    public String getSalerid() {
        return salerid;
    }

    public void setSalerid(String salerid) {
        this.salerid = salerid;
    }

    public String getDeal_status() {
        return deal_status;
    }

    public void setDeal_status(String deal_status) {
        this.deal_status = deal_status;
    }

    public String getVisit_time() {
        return visit_time;
    }

    public void setVisit_time(String visit_time) {
        this.visit_time = visit_time;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getIs_ended() {
        return is_ended;
    }

    public void setIs_ended(String is_ended) {
        this.is_ended = is_ended;
    }

    public String getSaler_tel() {
        return saler_tel;
    }

    public void setSaler_tel(String saler_tel) {
        this.saler_tel = saler_tel;
    }


    /**
     * After the same-object and exact-class checks it compares only main_clueid; because of the
     * getClass test a subclass instance never equals a SeeCarSaler. If this entry's main_clueid is
     * null it throws NullPointerException, and if only the other's is null it returns false.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;

        SeeCarSaler seeCarSaler = (SeeCarSaler) other;
        return this.main_clueid.equals(seeCarSaler.main_clueid);
    }

    /**
     * main_clueid must be non-null here. Overflow wraps as int arithmetic: with
     * main_clueid hash 1, the result is 31 * 1 = 31.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        // Uses the same single field as equals, so equal entries always hash alike.
        return prime * this.main_clueid.hashCode();
    }
}
