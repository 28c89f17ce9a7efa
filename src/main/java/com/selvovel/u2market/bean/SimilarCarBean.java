/*
 * Holds a count string and a list of SearchViewListData entries, exposed only through getters with
 * no setters.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

public class SimilarCarBean {
    private String nums;
    private List<SearchViewListData> list;

    public String getNums() {
        return nums;
    }

    public List<SearchViewListData> getList() {
        return list;
    }
}
