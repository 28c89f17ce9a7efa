/*
 * Read-only holder of the trading record: an int show flag, the current car, axis data as strings,
 * price entries and a list of scatter points.
 */
package com.selvovel.u2market.bean;

import java.util.List;

public class TradingRecordBean {
    private int is_show;
    private TransactionRecordBean current_car;
    /**
     * x_data and y_data are separate string lists; nothing here checks that they have the same
     * length or parses them.
     */
    private List<String> x_data;
    private List<String> y_data;
    private List<CarRatingBean> price_list;
    private List<SandianBean> sandian_carlist;

    public int getIs_show() {
        return is_show;
    }

    public TransactionRecordBean getCurrent_car() {
        return current_car;
    }

    public List<String> getX_data() {
        return x_data;
    }

    public List<String> getY_data() {
        return y_data;
    }

    public List<CarRatingBean> getPrice_list() {
        return price_list;
    }

    /**
     * The getter's name starts in lower case, so a caller must use getsandian_carlist exactly as
     * written.
     */
    public List<SandianBean> getsandian_carlist() {
        return sandian_carlist;
    }
}
