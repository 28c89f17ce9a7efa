/*
 * Wraps one row of a search result list for display: an int type plus slots for a single item, a
 * left/right pair, similar series, advertisements, counts, a minimum height, a clicked flag,
 * recommendation lists, a top ad URL, a new-car price bean and marketing info. Callers decide
 * which slots to fill for a given type; nothing here ties them together. getMarketPromotion is the
 * only accessor with logic, returning a fresh object instead of null.
 */
package com.selvovel.commonmodules.bean;

import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;
import java.util.List;

public class SearchViewListPackingData {

    // item 的类型
    private int type;

    /**
     * Separate from the left/right pair; nothing here keeps item, leftItem and rightItem
     * consistent with type.
     */
    private SearchViewListData item;
    // 两个item 对应再一个row 的左右
    private SearchViewListData rightItem;
    private SearchViewListData leftItem;

    /**
     * Stays null until set, like every other reference field here.
     */
    private ArrayList<SimilarSeriesBean> similarSeries;

    private ArrayList<SearchViewListData> advertise;

    // 附近的车辆数目
    private int nearbyCount;

    // 全国 的车辆的数目
    private int nationCount;
    // 最小的高度
    private int minHeight;

    /**
     * Defaults to false; its accessors are named setSubCarClicked and getSubCarClicked.
     */
    private boolean isSubCarClicked;

    /**
     * Declared as List, unlike advertise and similarSeries which are ArrayList, so any List
     * implementation can be stored.
     */
    private List<RecommendSerieBean> recommendSerieBeanList;

    private List<RecommendAgeBean> recommendAgeBeanList;

    /**
     * 营销信息
     */
    private MarketPromotion marketPromotion;

    /**
     * Never returns null: when none was set it builds a new MarketPromotion on each call without
     * storing it, so changes made to that object are not kept unless passed to setMarketPromotion.
     */
    public MarketPromotion getMarketPromotion() {
        return marketPromotion==null?new MarketPromotion():marketPromotion;
    }

    public void setMarketPromotion(MarketPromotion marketPromotion) {
        this.marketPromotion = marketPromotion;
    }
// 车系分组
    private ArrayList<RecommendCardData> search_recommend_series;

    /**
     * Returns the stored reference, null until set.
     */
    public ArrayList<RecommendCardData> getSearch_recommend_series() {
        return search_recommend_series;
    }

    public void setSearch_recommend_series(ArrayList<RecommendCardData> search_recommend_series) {
        this.search_recommend_series = search_recommend_series;
    }

    public void setRecommendSerieBeanList(List<RecommendSerieBean> recommendSerieBeanList) {
        this.recommendSerieBeanList = recommendSerieBeanList;
    }

    public List<RecommendSerieBean> getRecommendSerieBeanList() {
        return recommendSerieBeanList;
    }

    public void setRecommendAgeBeanList(
            List<RecommendAgeBean> recommendAgeBeanList) {
        this.recommendAgeBeanList = recommendAgeBeanList;
    }

    public List<RecommendAgeBean> getRecommendAgeBeanList() {
        return recommendAgeBeanList;
    }

    /**
     * Stores the flag only; nothing here resets it.
     */
    public void setSubCarClicked(boolean isSubCarClicked){
        this.isSubCarClicked = isSubCarClicked;
    }
    public boolean getSubCarClicked(){
        return isSubCarClicked;
    }

    // 顶部广告地址
    private String topAvdUrl;

    // 新车优惠
    private NewCarAllPriceBean mNewCarAllPriceBean;

    public SearchViewListData getItem() {
        return item;
    }

    public void setItem(SearchViewListData item) {
        this.item = item;
    }

    public SearchViewListData getLeftItem() {
        return leftItem;
    }

    public void setLeftItem(SearchViewListData leftItem) {
        this.leftItem = leftItem;
    }

    public SearchViewListData getRightItem() {
        return rightItem;
    }

    public void setRightItem(SearchViewListData rightItem) {
        this.rightItem = rightItem;
    }

    public ArrayList<SearchViewListData> getAdvertise() {
        return advertise;
    }

    public void setAdvertise(ArrayList<SearchViewListData> advertise) {
        this.advertise = advertise;
    }

    /**
     * Reads 0 when setType was never called.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Plain int counts, 0 by default, unlike the string totals held in SearchView.
     */
    public int getNearbyCount() {
        return nearbyCount;
    }

    public void setNearbyCount(int nearbyCount) {
        this.nearbyCount = nearbyCount;
    }

    public int getNationCount() {
        return nationCount;
    }

    public void setNationCount(int nationCount) {
        this.nationCount = nationCount;
    }

    /**
     * 0 when unset; no lower bound is enforced by setMinHeight.
     */
    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public String getTopAvdUrl() {
        return topAvdUrl;
    }

    public void setTopAvdUrl(String topAvdUrl) {
        this.topAvdUrl = topAvdUrl;
    }

    /**
     * Returns null until setmNewCarAllPriceBean is called.
     */
    public NewCarAllPriceBean getmNewCarAllPriceBean() {
        return mNewCarAllPriceBean;
    }

    public void setmNewCarAllPriceBean(NewCarAllPriceBean mNewCarAllPriceBean) {
        this.mNewCarAllPriceBean = mNewCarAllPriceBean;
    }

    public ArrayList<SimilarSeriesBean> getSimilarSeries() {
        return similarSeries;
    }

    /**
     * Keeps the caller's list reference without copying.
     */
    public void setSimilarSeries(ArrayList<SimilarSeriesBean> similarSeries) {
        this.similarSeries = similarSeries;
    }
}
