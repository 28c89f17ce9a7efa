package com.selvovel.u2market.vehicledetail;

import com.selvovel.commonmodules.bean.Pic_list;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.u2market.bean.CarDetailView;

/**
 * Mutable holder for one row of the detail page. The constructor sets nothing, so ints start at 0
 * and object fields at null until a setter is called.
 */
public class DetailsPageDataSet {
    private int index;
    private int count;
    private int viewType;
    private CarDetailView carDetail;
    private String title;
    private String subtitle;
    private Pic_list picList;
    private SearchViewListData searchData;
    private VehicleClasses vehicleClasses;
    /**
     * Price is kept as text, exactly as set, with no parsing.
     */
    private String price;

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

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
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

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
