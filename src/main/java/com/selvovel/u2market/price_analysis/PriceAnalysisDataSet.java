package com.selvovel.u2market.price_analysis;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.bean.TradingRecordBean;
import com.selvovel.u2market.bean.VerifyRecordBean;

import java.util.List;

/**
 * One list row; type picks the holder. Head rows use the price, record, move-in, car id, car list
 * and chart fields. Near-car rows use only carData, and title and empty rows use nothing else. An
 * unset type is 0, which matches no adapter case.
 */
public class PriceAnalysisDataSet {

    private int type;
    private VerifyRecordBean verifyRecord;
    private String currentPrice;
    private TradingRecordBean tradingRecord;
    private int isToMoveIn;
    private String carId;
    private List<SearchViewListData> nearCarList;
    private SearchViewListData carData;//附近商户车源
    private String chartTitle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public VerifyRecordBean getVerifyRecord() {
        return verifyRecord;
    }

    public void setVerifyRecord(VerifyRecordBean verifyRecord) {
        this.verifyRecord = verifyRecord;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setIsToMoveIn(int isToMoveIn) {
        this.isToMoveIn = isToMoveIn;

    }

    public String getCarId() {
        return carId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public TradingRecordBean getTradingRecord() {
        return tradingRecord;
    }

    public void setTradingRecord(TradingRecordBean tradingRecord) {
        this.tradingRecord = tradingRecord;
    }

    public void setNearCarList(List<SearchViewListData> nearCarList) {
        this.nearCarList = nearCarList;
    }

    public SearchViewListData getCarData() {
        return carData;
    }

    public void setCarData(SearchViewListData carData) {
        this.carData = carData;
    }

    public String getChartTitle() {
        return chartTitle;
    }

    public void setChartTitle(String chartTitle) {
        this.chartTitle = chartTitle;
    }

}
