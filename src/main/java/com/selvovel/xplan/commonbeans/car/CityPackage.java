/*
 * Groups a titled list of CityBean entries with an itemType tag and passes the group through an
 * Android Parcel. writeToParcel writes itemType, then cityTitle, then the list, and the protected
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class CityPackage  implements Parcelable{
    public static final int TITLE = 0;
    public static final int CONTENT = 1;

    /**
     * Unlike CityBean's itemType, this tag is written to and read from the parcel, so it survives
     * a round trip.
     */
    public int itemType = CONTENT;

    private String cityTitle;
    private List<CityBean> cityBeanList = new ArrayList<>();

    public String getCityTitle() {
        return cityTitle;
    }

    public void setCityTitle(String cityTitle) {
        this.cityTitle = cityTitle;
    }

    public List<CityBean> getCityBeanList() {
        return cityBeanList;
    }

    public void setCityBeanList(List<CityBean> cityBeanList) {
        this.cityBeanList = cityBeanList;
    }


    public static final Parcelable.Creator<CityPackage> CREATOR = new Parcelable.Creator<CityPackage>() {
        @Override
        public CityPackage createFromParcel(Parcel source) {
            return new CityPackage(source);
        }

        @Override
        public CityPackage[] newArray(int size) {
            return new CityPackage[size];
        }
    };
    public CityPackage(){

    }
    /**
     * createTypedArrayList rebuilds each element through CityBean.CREATOR, so every entry loses
     * whatever CityBean leaves out of its own parcel. A list written as null comes back as null
     * rather than as an empty list.
     */
    protected CityPackage(Parcel in) {
        this.itemType = in.readInt();
        this.cityTitle = in.readString();
        this.cityBeanList = in.createTypedArrayList(CityBean.CREATOR);
    }

    @Override
    public String toString() {
        return "CityPackage{" +
                "itemType=" + itemType +
                ", cityTitle='" + cityTitle + '\'' +
                ", cityViewList=" + cityBeanList +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.itemType);
        dest.writeString(this.cityTitle);
        dest.writeTypedList(this.cityBeanList);
    }
}
