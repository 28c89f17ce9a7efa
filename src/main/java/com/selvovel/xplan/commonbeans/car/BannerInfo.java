/*
 * Wraps a list of BannerBean items in the banner field. Its Parcel constructor and writeToParcel
 * read and write no fields.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BannerInfo implements Parcelable {
    public BannerInfo(){}

    /**
     * May be null, since no constructor assigns it.
     */
    public List<BannerBean> banner;


    protected BannerInfo(Parcel in) {
    }

    public static final Creator<BannerInfo> CREATOR = new Creator<BannerInfo>() {
        @Override
        public BannerInfo createFromParcel(Parcel in) {
            return new BannerInfo(in);
        }

        @Override
        public BannerInfo[] newArray(int size) {
            return new BannerInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
