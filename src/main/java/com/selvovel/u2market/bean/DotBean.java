/*
 * Parcelable marker with a name and an integer time.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DotBean implements Parcelable {

    private String name;
    private int time;

    public String getName() {
        return name;
    }

    public int getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name then time; the Parcel constructor reads in the same order, and
        // CheckVideoBean rebuilds its dots list through this class's CREATOR.
        dest.writeString(this.name);
        dest.writeInt(this.time);
    }

    public DotBean() {
    }

    protected DotBean(Parcel in) {
        this.name = in.readString();
        this.time = in.readInt();
    }

    public static final Creator<DotBean> CREATOR = new Creator<DotBean>() {
        @Override
        public DotBean createFromParcel(Parcel source) {
            return new DotBean(source);
        }

        @Override
        public DotBean[] newArray(int size) {
            return new DotBean[size];
        }
    };
}
