/*
 * Holds one row of the car detail page's list: a view type plus whichever payload that row uses,
 * such as the car detail, a gallery picture list with its title and top position, search listing
 * data or vehicle classes. Every field is a plain getter and setter pair with no checks, so unset
 * ints read as 0 and unset objects as null.
 */
package com.selvovel.u2market.vehicledetail;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.bean.CarDetailView;

public class DetailsPageDataSet {
    private int index;
    private int topPicPosition;
    /**
     * Tells a reader which payload fields belong to this row; nothing here makes sure the matching
     * field is set.
     */
    private int viewType;
    private CarDetailView carDetail;
    private String carId;
    private String carImageUrl;
    private Pic_list picList;
    private SearchViewListData searchData;
    /**
     * Set and read like the other payloads; it carries no row logic of its own.
     */
    private VehicleClasses vehicleClasses;
    /**
     * The top gallery's title (brand and series), kept as text exactly as set.
     */
    private String picListTitle;

    /**
     * Rows are created empty and filled through the setters.
     */
    public DetailsPageDataSet() {
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setCarDetail(CarDetailView carDetail) {
        this.carDetail = carDetail;
    }

    public CarDetailView getCarDetail() {
        return carDetail;
    }

    public void setPicListTitle(String picListTitle) {
        this.picListTitle = picListTitle;
    }

    public String getPicListTitle() {
        return picListTitle;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCarImageUrl(String carImageUrl) {
        this.carImageUrl = carImageUrl;
    }

    public String getCarId() {
        return carId;
    }

    public String getCarImageUrl() {
        return carImageUrl;
    }

    public void setVehicleClasses(VehicleClasses vehicleClasses) {
        this.vehicleClasses = vehicleClasses;
    }

    public VehicleClasses getVehicleClasses() {
        return vehicleClasses;
    }

    public void setPicList(Pic_list picList) {
        this.picList = picList;
    }

    public Pic_list getPicList() {
        return picList;
    }

    public void setSearchData(SearchViewListData searchData) {
        this.searchData = searchData;
    }

    public SearchViewListData getSearchData() {
        return searchData;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setTopPicPosition(int topPicPosition) {
        this.topPicPosition = topPicPosition;
    }

    public int getTopPicPosition() {
        return topPicPosition;
    }
}
