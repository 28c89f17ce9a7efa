/*
 * Read-only holder: no setter fills the fields here, so every getter returns null until a response
 * has been mapped in.
 */
package com.selvovel.u2market.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.List;

/**
 * Price analysis of a car: its price, the check record, the trading records of its model and the
 * cars for sale nearby.
 */
public class PriceAnalysisBean {
    /**
     * The current price stays a string as received; the nested beans carry the record details, and
     * near_data reuses the list item type of the search view.
     */
    private String current_price;
    private VerifyRecordBean verify_record;
    private TradingRecordBean trading_record;
    private List<SearchViewListData> near_data;

    public String getCurrent_price() {
        return current_price;
    }

    public VerifyRecordBean getVerify_record() {
        return verify_record;
    }

    public TradingRecordBean getTrading_record() {
        return trading_record;
    }

    public List<SearchViewListData> getNear_data() {
        return near_data;
    }
}
