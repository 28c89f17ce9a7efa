/*
 * Top-level car-viewing schedule: wraps the list of SeeCarSaler entries, null until setList is
 * called.
 */
package com.selvovel.commonmodules.bean;

import java.util.ArrayList;

/**
 * 看车行程总数据结构
 */
public class SeeCarScheduleInfo {

    private ArrayList<SeeCarSaler> list;// 业务员列表集合

    public ArrayList<SeeCarSaler> getList() {
        return list;
    }

    public void setList(ArrayList<SeeCarSaler> list) {
        this.list = list;
    }
}
