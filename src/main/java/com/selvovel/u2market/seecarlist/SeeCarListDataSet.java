package com.selvovel.u2market.seecarlist;

import com.selvovel.modules.dependence.bean.SearchViewListData;

/**
 * Holds one car together with its row type (the adapter's view type) and, for a guess-like row,
 * the car's index in the guess-like list.
 */
public class SeeCarListDataSet {
    private int rowType;
    private SearchViewListData carData;
    private int guessLikeIndex;

    public int getGuessLikeIndex() {
        return guessLikeIndex;
    }

    public void setGuessLikeIndex(int guessLikeIndex) {
        this.guessLikeIndex = guessLikeIndex;
    }

    public int getRowType() {
        return rowType;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public SearchViewListData getCarData() {
        return carData;
    }

    public void setCarData(SearchViewListData carData) {
        this.carData = carData;
    }

}
