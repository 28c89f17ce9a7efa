/*
 * One row of the similar-car list. type picks the layout in SimilarCarAdapter, value carries the
 * count text for types 12 and 13, and carInfo carries the car for type 10 rows.
 */
package com.selvovel.u2market.similarcar;

import com.selvovel.modules.dependence.bean.SearchViewListData;

public class SimilarCarDataSet {
    /**
     * 所属type类型
     */
    int type;
    String value;

    private SearchViewListData carInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public SearchViewListData getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(SearchViewListData carInfo) {
        this.carInfo = carInfo;
    }
}
