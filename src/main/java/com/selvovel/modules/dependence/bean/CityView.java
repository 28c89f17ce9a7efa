/*
 * Parcelable city entry with a row type, naming and region fields, and a list of BaseCityView
 * sub-cities. Parceling carries thirteen values. showCityName, isopen, zhigou, isbxcity,
 * is_hot_city and itemType are not carried, so after CREATOR rebuilds an instance those strings
 * are null and itemType is back to CONTENT. TITLE and CONTENT are the two row-type values, and
 * static getters return them.
 */
package com.selvovel.modules.dependence.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CityView implements Parcelable {
    /**
     * Defaults to CONTENT (1), the other value being TITLE (0). The initializer runs before either
     * constructor body, so an unparceled instance always reads CONTENT.
     */
    public int itemType = CONTENT;//正文内容
    private String showCityName;
    private String cityid;
    private String cityname;
    private String ename;
    private String py;
    private String is_half;
    private String shed_num;//线下门店数量
    private String isopen;//是否已开通
    /**
     * Starts as an empty list rather than null, so the Parcel constructor can append into it with
     * readList.
     */
    private List<BaseCityView> subcity = new ArrayList();
    private String search_cityid;//用于搜索的id
    private String is_sell_car;//是否可以卖车到平台
    private String areaid;// 所在区域
    private String provinceid;
    private String provincename;
    private String zhigou;//是否开通直购服务
    private String is_host_area;
    private String isbxcity;
    private String is_hot_city;//是否热门城市

    public CityView() {

    }

    /**
     * Reads in writeToParcel's order, in which provinceid comes before areaid; the two orders must
     * change together, or values land in the wrong fields.
     */
    public CityView(Parcel source) {
        cityid = source.readString();
        cityname = source.readString();
        ename = source.readString();
        py = source.readString();
        is_half = source.readString();
        shed_num = source.readString();
        // The BaseCityView class loader lets readList find each element's Parcelable CREATOR; the
        // sub-cities are appended to the list already in place.
        source.readList(subcity, BaseCityView.class.getClassLoader());
        search_cityid = source.readString();
        is_sell_car = source.readString();
        provinceid = source.readString();
        areaid = source.readString();
        provincename = source.readString();
        is_host_area = source.readString();
    }

    public String getShowCityName() {
        return showCityName;
    }

    public void setShowCityName(String showCityName) {
        this.showCityName = showCityName;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public String getIs_hot_city() {
        return is_hot_city;
    }

    public void setIs_hot_city(String is_hot_city) {
        this.is_hot_city = is_hot_city;
    }

    public String getIsbxcity() {
        return isbxcity;
    }

    public void setIsbxcity(String isbxcity) {
        this.isbxcity = isbxcity;
    }

    public String getIs_host_area() {
        return is_host_area;
    }

    public void setIs_host_area(String is_host_area) {
        this.is_host_area = is_host_area;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getIs_sell_car() {
        return is_sell_car;
    }

    public void setIs_sell_car(String is_sell_car) {
        this.is_sell_car = is_sell_car;
    }

    public String getSearch_cityid() {
        return search_cityid;
    }

    public void setSearch_cityid(String search_cityid) {
        this.search_cityid = search_cityid;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getIsopen() {
        return isopen;
    }

    public String getZhigou() {
        return zhigou;
    }

    public void setZhigou(String zhigou) {
        this.zhigou = zhigou;
    }

    public void setIsopen(String isopen) {
        this.isopen = isopen;
    }

    public List<BaseCityView> getSubcity() {
        return subcity;
    }

    /**
     * Keeps the caller's list itself, so later changes made through that reference also show up
     * here.
     */
    public void setSubcity(List<BaseCityView> subcity) {
        this.subcity = subcity;
    }

    public static final Creator<CityView> CREATOR = new Creator<CityView>() {
        public CityView createFromParcel(Parcel source) {
            return new CityView(source);
        }

        public CityView[] newArray(int size) {
            return new CityView[size];
        }
    };

    /**
     * Returns the same CREATOR instance as the static field.
     */
    public static Creator<CityView> getCreator() {
        return CREATOR;
    }

    public String getShed_num() {
        return shed_num;
    }

    public void setShed_num(String shed_num) {
        this.shed_num = shed_num;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }

    public String getPy() {
        return py;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public String getIs_half() {
        return is_half;
    }

    public void setIs_half(String is_half) {
        this.is_half = is_half;
    }

    /**
     * Copies only areaid from the given city and leaves every other field as it was; a null
     * argument throws NullPointerException.
     */
    public void copy(CityView cityView) {
        setAreaid(cityView.getAreaid());
    }

    public int describeContents() {
        return 0;
    }


    /**
     * Writes thirteen values in a fixed order; writeList writes the sub-city list as one entry, a
     * count followed by each element.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityid);
        dest.writeString(cityname);
        dest.writeString(ename);
        dest.writeString(py);
        dest.writeString(is_half);
        dest.writeString(shed_num);
        dest.writeList(subcity);
        dest.writeString(search_cityid);
        dest.writeString(is_sell_car);
        dest.writeString(provinceid);
        dest.writeString(areaid);
        dest.writeString(provincename);
        dest.writeString(is_host_area);
    }

    /**
     * Prints subcity through each BaseCityView's toString. It leaves out showCityName,
     * provincename, zhigou, is_host_area, isbxcity and is_hot_city.
     */
    @Override
    public String toString() {
        return "CityView{" +
                "itemType=" + itemType +
                ", cityid='" + cityid + '\'' +
                ", cityname='" + cityname + '\'' +
                ", ename='" + ename + '\'' +
                ", py='" + py + '\'' +
                ", is_half='" + is_half + '\'' +
                ", shed_num='" + shed_num + '\'' +
                ", isopen='" + isopen + '\'' +
                ", subcity=" + subcity +
                ", search_cityid='" + search_cityid + '\'' +
                ", is_sell_car='" + is_sell_car + '\'' +
                ", areaid='" + areaid + '\'' +
                ", provinceid='" + provinceid + '\'' +
                '}';
    }

    /**
     * Row-type values for itemType; getContent and getTitle only return these constants.
     */
    public static final int TITLE = 0;
    public static final int CONTENT = 1;

    public static int getContent() {
        return CONTENT;
    }

    public static int getTitle() {
        return TITLE;
    }

}
