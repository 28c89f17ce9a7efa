/*
 * Read-only holder: no setter or constructor fills the fields here, so both getters return null
 * until a response has been mapped in.
 */
package com.selvovel.u2market.bargain;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

/**
 * Bargain page data: the car and the six prices of the scale (0 the suggested offer, 1 the lowest, 5 the highest).
 */
public class BargainBean {
    /**
     * The prices are kept as strings exactly as received; nothing here parses them or checks that
     * the list has six entries.
     */
    private List<String> price_list;
    private List<SearchViewListData> carinfo;

    public List<String> getPrice_list() {
        return price_list;
    }

    public List<SearchViewListData> getCarinfo() {
        return carinfo;
    }
}
