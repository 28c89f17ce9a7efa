package com.selvovel.u2market.seecarlist;

import com.selvovel.modules.dependence.bean.SearchViewListData;

/**
 * Holds one car together with its list position and a count.
 */
public class SeeCarListDataSet {
    private int position;
    private SearchViewListData carData;
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public SearchViewListData getCarData() {
        return carData;
    }

    public void setCarData(SearchViewListData carData) {
        this.carData = carData;
    }

}
