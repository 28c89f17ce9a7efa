/*
 * Holds a list of SearchViewListData entries and a top text string, both exposed through getters
 * only.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

/**
 * 描述:该类是心查车辆列表的推荐车源的第一层类
 */
public class CheckVehicleListBean {



    private List<SearchViewListData> list;
    private String top_text;


    public String getTop_text() {
        return top_text;
    }

    public List<SearchViewListData> getList() {
        return list;
    }

}
