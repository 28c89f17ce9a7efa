/*
 * Pairs a title string with a list of nearby cars, the same two fields as in ReservationSubmit.
 * Unlike that class, it is not Serializable.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

public class ScheduleDetail {

    private String near_car_list_title;
    /**
     * Starts null and stays null until the setter is called, so readers must check before
     * iterating.
     */
    private ArrayList<SearchViewListData> near_car_list;

    public String getNear_car_list_title() {
        return near_car_list_title;
    }

    public void setNear_car_list_title(String near_car_list_title) {
        this.near_car_list_title = near_car_list_title;
    }

    public ArrayList<SearchViewListData> getNear_car_list() {
        return near_car_list;
    }

    public void setNear_car_list(ArrayList<SearchViewListData> near_car_list) {
        this.near_car_list = near_car_list;
    }

}
