/*
 * Pairs a display name with a sort string and an int value, and sends all three across Parcels.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

public class SortBean implements Parcelable {
    public String name;
    public String sort;
    public int value;

    public SortBean(String name, String sort, int value) {
        this.name = name;
        this.sort = sort;
        this.value = value;
    }

    /**
     * Reads name, sort, then value in the order writeToParcel writes them; the int must be read
     * with readInt, not as a string.
     */
    protected SortBean(Parcel in) {
        name = in.readString();
        sort = in.readString();
        value = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(sort);
        dest.writeInt(value);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SortBean> CREATOR = new Parcelable.Creator<SortBean>() {
        @Override
        public SortBean createFromParcel(Parcel in) {
            return new SortBean(in);
        }

        @Override
        public SortBean[] newArray(int size) {
            return new SortBean[size];
        }
    };
}
