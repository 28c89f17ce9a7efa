/*
 * Holds a mutable list of SearchViewListData entries; it is not Parcelable.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

public class GuessYouLikeBean {

    private ArrayList<SearchViewListData> list;

    public ArrayList<SearchViewListData> getList() {
        return list;
    }

    public void setList(ArrayList<SearchViewListData> list) {
        this.list = list;
    }

}
