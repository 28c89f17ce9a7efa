/*
 * Wraps a single avatar string so it can travel between Android components as a Parcelable.
 * writeToParcel writes that one string, and the Parcel constructor, called through CREATOR, reads
 * it back.
 */
package com.selvovel.xplan.commonbeans.user;

import android.os.Parcel;
import android.os.Parcelable;

public class AvaterBean implements Parcelable {

    public String avator;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avator);
    }

    public AvaterBean() {
    }

    /**
     * A null avator is written and restored as null, since writeString and readString both accept
     * null.
     */
    protected AvaterBean(Parcel in) {
        this.avator = in.readString();
    }

    public static final Parcelable.Creator<AvaterBean> CREATOR = new Parcelable.Creator<AvaterBean>() {
        @Override
        public AvaterBean createFromParcel(Parcel source) {
            return new AvaterBean(source);
        }

        @Override
        public AvaterBean[] newArray(int size) {
            return new AvaterBean[size];
        }
    };
}
