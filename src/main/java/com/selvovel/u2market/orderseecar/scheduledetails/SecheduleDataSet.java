package com.selvovel.u2market.orderseecar.scheduledetails;

import com.selvovel.modules.dependence.bean.SearchViewListData;

/**
 * One row of the schedule detail list. Its itemType must be 1, 3, 4, 5 or 6, the types the adapter
 * creates holders for.
 */
public class SecheduleDataSet {

    /**
     * Type 5 rows use stateTitle, types 3 and 6 use recommendData and position, and types 1 and 4
     * receive the whole object.
     */
    private int itemType;

    private String time;
    private String date;
    private String title;
    private String stateTitle;
    private String detail;
    private String subTitle;
    private String actionText;
    private String stateDesc;
    private String remark;
    /**
     * Stays 0 when never set. It is passed to the car-info and recommend holders.
     */
    private int position;

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setStateTitle(String stateTitle) {
        this.stateTitle = stateTitle;
    }

    public String getStateTitle() {
        return stateTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    private SearchViewListData recommendData;

    public void setRecommendData(SearchViewListData recommendData) {
        this.recommendData = recommendData;
    }

    public SearchViewListData getRecommendData() {
        return recommendData;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
