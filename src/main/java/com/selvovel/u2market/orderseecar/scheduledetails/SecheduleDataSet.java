/*
 * Plain data holder for one row of the schedule-details list. itemType decides which holder and
 * layout ScheduleDetailsAdapter uses for the row. The other fields are filled as the row needs
 * them. stateTitle serves title rows, recommendData and position serve car and recommendation
 * rows, and the helper and order-info holders receive the whole object. Fields that are never set
 * stay null, and the int fields stay 0.
 */
package com.selvovel.u2market.orderseecar.scheduledetails;

import com.selvovel.modules.dependence.bean.SearchViewListData;

public class SecheduleDataSet {

    /**
     * Must be one of 1, 3, 4, 5 or 6 for the adapter to create a holder. The default of 0 matches
     * none of them.
     */
    private int itemType;

    private String helperName;
    private String helperPhone;
    private String carId;
    private String stateTitle;
    private String clueId;
    private String helperAvatarUrl;
    private String actionText;
    private String helperTitle;
    private String helperTag;
    /**
     * Passed to the car-info and recommendation holders together with recommendData. It stays 0
     * unless setPosition is called.
     */
    private int position;

    public String getHelperAvatarUrl() {
        return helperAvatarUrl;
    }

    public void setHelperAvatarUrl(String helperAvatarUrl) {
        this.helperAvatarUrl = helperAvatarUrl;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public String getHelperTitle() {
        return helperTitle;
    }

    public void setHelperTitle(String helperTitle) {
        this.helperTitle = helperTitle;
    }

    public String getClueId() {
        return clueId;
    }

    public void setClueId(String clueId) {
        this.clueId = clueId;
    }

    public String getHelperTag() {
        return helperTag;
    }

    public void setHelperTag(String helperTag) {
        this.helperTag = helperTag;
    }

    public String getHelperPhone() {
        return helperPhone;
    }

    public void setHelperPhone(String helperPhone) {
        this.helperPhone = helperPhone;
    }

    public String getHelperName() {
        return helperName;
    }

    public void setHelperName(String helperName) {
        this.helperName = helperName;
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

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public String getCarId() {
        return carId;
    }

    /**
     * The car data read by rows of type 3 and 6. Other row types do not read it in the adapter.
     */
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
