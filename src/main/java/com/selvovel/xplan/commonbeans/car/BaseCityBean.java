package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one city record: its ids, name, area and province ids, and several flag-like values, all
 * as Strings. The record is parcelled through a matching writeToParcel and Parcel constructor.
 */
public class BaseCityBean implements Parcelable {
    /**
     * Delegates to the public Parcel constructor, which must read fields in the same order
     * writeToParcel writes them.
     */
    public static final Creator<BaseCityBean> CREATOR = new Creator<BaseCityBean>() {
        @Override
        public BaseCityBean createFromParcel(Parcel in) {
            return new BaseCityBean(in);
        }

        @Override
        public BaseCityBean[] newArray(int size) {
            return new BaseCityBean[size];
        }
    };
    private String cityid;
    private String cityname;
    private String shed_num;
    private String is_half;
    private String search_cityid;
    private String is_sell_car;
    private String areaid;
    private String provinceid;
    private String is_host_area;
    /**
     * Like the other flags here it is a String, so a test such as "1".equals(getZhigou()) is
     * null-safe, while calling a method on the value itself is not.
     */
    private String zhigou;


    public String getIs_host_area() {
        return is_host_area;
    }

    public void setIs_host_area(String is_host_area) {
        this.is_host_area = is_host_area;
    }

    public String getZhigou() {
        return zhigou;
    }

    public void setZhigou(String zhigou) {
        this.zhigou = zhigou;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    /**
     * is_sell_car has a getter but no setter. In the shown code it is filled only from a Parcel.
     */
    public String getIs_sell_car() {
        return is_sell_car;
    }

    public String getSearch_cityid() {
        return search_cityid;
    }

    public void setSearch_cityid(String search_cityid) {
        this.search_cityid = search_cityid;
    }

    public String getShed_num() {
        return shed_num;
    }

    public void setShed_num(String shed_num) {
        this.shed_num = shed_num;
    }

    public String getIs_half() {
        return is_half;
    }

    public void setIs_half(String is_half) {
        this.is_half = is_half;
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

    /**
     * Labels its output "BaseCityView" and prints eight of the ten fields, leaving out
     * is_host_area and zhigou.
     */
    @Override
    public String toString() {
        return "BaseCityView{" +
                "cityid='" + cityid + '\'' +
                ", cityname='" + cityname + '\'' +
                ", shed_num='" + shed_num + '\'' +
                ", is_half='" + is_half + '\'' +
                ", search_cityid='" + search_cityid + '\'' +
                ", is_sell_car='" + is_sell_car + '\'' +
                ", areaid='" + areaid + '\'' +
                ", provinceid='" + provinceid + '\'' +
                '}';
    }

    /**
     * Returns 0 because the parcel holds only Strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is cityid, cityname, is_half, shed_num, search_cityid, is_sell_car, areaid,
     * provinceid, is_host_area, zhigou. is_half comes before shed_num here, unlike the field order. The Parcel
     * constructor must read in exactly this sequence, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.cityid);
        parcel.writeString(this.cityname);
        parcel.writeString(this.is_half);
        parcel.writeString(this.shed_num);
        parcel.writeString(this.search_cityid);
        parcel.writeString(this.is_sell_car);
        parcel.writeString(this.areaid);
        parcel.writeString(this.provinceid);
        parcel.writeString(this.is_host_area);
        parcel.writeString(this.zhigou);
    }
    /**
     * Mirrors writeToParcel one read per write. Adding a field means inserting it at the same
     * position in both methods, for example after zhigou at the end of each.
     */
    public BaseCityBean(Parcel in) {
        this.cityid = in.readString();
        this.cityname = in.readString();
        this.is_half = in.readString();
        this.shed_num = in.readString();
        this.search_cityid = in.readString();
        this.is_sell_car = in.readString();
        this.areaid = in.readString();
        this.provinceid = in.readString();
        this.is_host_area = in.readString();
        this.zhigou = in.readString();
    }
}
