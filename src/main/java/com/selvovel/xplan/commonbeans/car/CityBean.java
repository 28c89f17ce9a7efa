/*
 * Holds one city record as string fields plus a list of BaseCityBean sub-entries, and flattens it
 * into an Android Parcel and rebuilds it from one. writeToParcel and the Parcel constructor must
 * handle the same thirteen values in the same order, because the parcel carries no field names.
 * CREATOR is the hook the platform calls to reach that constructor. itemType tags a record with
 * one of the TITLE or CONTENT constants and defaults to CONTENT; the remaining members are plain
 * getters and setters.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CityBean implements Parcelable {
    private String provincename;
    private String is_hot_city;
    private String isbxcity;
    private String shed_num;
    private String isopen;
    private String search_cityid;
    private String is_sell_car;
    private String cityid;
    private String cityname;
    private String ename;
    private String py;
    private String is_half;
    private String areaid;
    private String provinceid;

    private String is_host_area;
    /**
     * Starts as an empty list, so getSubcity returns a usable list before any setter runs. The
     * getter hands out this same list object, so changes made by callers show up here, and
     * setSubcity replaces the reference outright.
     */
    private List<BaseCityBean> subcity = new ArrayList<>();
    private String showCityName;
    private String zhigou;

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

    /**
     * Only two item-type values are defined: 0 for TITLE and 1 for CONTENT. getTitle and
     * getContent return these same numbers.
     */
    public static final int TITLE = 0;
    public static final int CONTENT = 1;

    /**
     * This field is public and mutable but is not written to the parcel, so a rebuilt copy always
     * holds CONTENT whatever the sender had.
     */
    public int itemType = CONTENT;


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

    public List<BaseCityBean> getSubcity() {
        return subcity;
    }

    public void setSubcity(List<BaseCityBean> subcity) {
        this.subcity = subcity;
    }

    /**
     * The platform uses this to rebuild single instances and arrays. createFromParcel delegates to
     * the Parcel constructor, which reads values in writeToParcel's order.
     */
    public static final Parcelable.Creator<CityBean> CREATOR = new Parcelable.Creator<CityBean>() {
        @Override
        public CityBean createFromParcel(Parcel source) {
            return new CityBean(source);
        }

        @Override
        public CityBean[] newArray(int size) {
            return new CityBean[size];
        }
    };

    public static Parcelable.Creator<CityBean> getCreator() {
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
     * Copies only areaid from the given bean and leaves every other field of this object as it
     * was. A null argument throws NullPointerException on the getter call.
     */
    public void copy(CityBean cityViewsb) {
        setAreaid(cityViewsb.getAreaid());
    }

    public CityBean() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; moving or adding one read
     * without the matching write shifts every later field. is_hot_city, isbxcity, isopen,
     * showCityName and zhigou are not read, so they stay null, and itemType keeps its CONTENT
     * default.
     */
    public CityBean(Parcel in) {
        this.cityid = in.readString();
        this.cityname = in.readString();
        this.ename = in.readString();
        this.py = in.readString();
        this.is_half = in.readString();
        this.shed_num = in.readString();
        // A fresh list is created because readList appends into the list it is given.
        // BaseCityBean's class loader lets the parcel rebuild those elements.
        this.subcity = new ArrayList<BaseCityBean>();
        in.readList(this.subcity, BaseCityBean.class.getClassLoader());
        this.search_cityid = in.readString();
        this.is_sell_car = in.readString();
        this.provinceid = in.readString();
        this.areaid = in.readString();
        this.provincename = in.readString();
        this.is_host_area = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cityid);
        dest.writeString(this.cityname);
        dest.writeString(this.ename);
        dest.writeString(this.py);
        dest.writeString(this.is_half);
        dest.writeString(this.shed_num);
        dest.writeList(this.subcity);
        dest.writeString(this.search_cityid);
        dest.writeString(this.is_sell_car);
        dest.writeString(this.provinceid);
        dest.writeString(this.areaid);
        dest.writeString(this.provincename);
        dest.writeString(this.is_host_area);
    }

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

    public static int getContent() {
        return CONTENT;
    }

    public static int getTitle() {
        return TITLE;
    }
}
