/*
 * Describes one sort option, made of a sort parameter id, a display name and a selection flag, and
 * carries it across Android parcels.
 */
package com.selvovel.xplan.commonbeans.collect;

import android.os.Parcel;
import android.os.Parcelable;

public class CarSourceSortItemInfo implements Parcelable {
    /**
     * 排序参数
     */
    public String id;
    /**
     * 展示的名称
     */
    public String name;
    /**
     * 是否选中
     */
    public boolean selected;

    public CarSourceSortItemInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // name goes first and id second, the reverse of the field order, and the parcel
        // constructor mirrors this; selected is not written, so a copy read from a parcel starts
        // unselected.
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    protected CarSourceSortItemInfo(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarSourceSortItemInfo> CREATOR = new Creator<CarSourceSortItemInfo>() {
        @Override
        public CarSourceSortItemInfo createFromParcel(Parcel source) {
            return new CarSourceSortItemInfo(source);
        }

        @Override
        public CarSourceSortItemInfo[] newArray(int size) {
            return new CarSourceSortItemInfo[size];
        }
    };
}
