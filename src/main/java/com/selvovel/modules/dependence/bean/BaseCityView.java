/*
 * Parcelable city record made only of string fields, with getters for all of them and setters for
 * all but is_sell_car. writeToParcel and the Parcel constructor move the fields in one shared
 * order, and CREATOR rebuilds an instance from that stream.
 */
package com.selvovel.modules.dependence.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field survives parceling, zhigou and is_host_area last. There is no other constructor, so in this class an instance is built only from a Parcel.
 */
public class BaseCityView implements Parcelable{
    private String cityid;
    private String cityname;
    private String shed_num;//线下门店数量
    private String is_half;//是否是半城市
    private String search_cityid;//用于搜索的id
    private String is_sell_car;//是否可以卖车到平台
    private String areaid;// 所在区域
    private String provinceid;
    private String zhigou;//是否开通直购服务
    private String is_host_area;

    /**
     * Reads must follow writeToParcel's order exactly. Here is_half comes before shed_num, unlike
     * the field declarations, and swapping the two would put each value in the other field with no
     * error raised.
     */
    public BaseCityView(Parcel source) {
        cityid = source.readString();
        cityname = source.readString();
        is_half = source.readString();
        shed_num = source.readString();
        search_cityid = source.readString();
        is_sell_car = source.readString();
        areaid = source.readString();
        provinceid = source.readString();
        zhigou = source.readString();
        is_host_area = source.readString();
    }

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
     * is_sell_car has no setter, so only the Parcel constructor can give it a value.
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
     * Lets Parcel and Bundle readers rebuild an instance; newArray returns an array of the
     * requested size with null slots.
     */
    public static final Creator<BaseCityView> CREATOR = new Creator<BaseCityView>() {
        @Override
        public BaseCityView createFromParcel(Parcel in) {
            return new BaseCityView(in);
        }

        @Override
        public BaseCityView[] newArray(int size) {
            return new BaseCityView[size];
        }
    };

    /**
     * Leaves out zhigou and is_host_area, so two records that differ only in those fields print
     * the same.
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
     * 0 means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten strings, and a null field goes through as null and comes back as null from
     * readString. Adding a field needs a write here and a read in the constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cityid);
        dest.writeString(cityname);
        dest.writeString(is_half);
        dest.writeString(shed_num);
        dest.writeString(search_cityid);
        dest.writeString(is_sell_car);
        dest.writeString(areaid);
        dest.writeString(provinceid);
        dest.writeString(zhigou);
        dest.writeString(is_host_area);
    }
}
