/*
 * Holds one withdrawal total as a string, like the sample 0.00, and parcels it. writeToParcel
 * writes that single string, and the Parcel constructor behind CREATOR reads it back.
 */
package com.selvovel.xplan.commonbeans.user;

import android.os.Parcel;
import android.os.Parcelable;

public class WithDrawBean implements Parcelable {

    /**
     * total : 0.00
     */

    public String total;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
    }

    public WithDrawBean() {
    }

    /**
     * A null total is written and read back as null, since writeString and readString both accept
     * null.
     */
    protected WithDrawBean(Parcel in) {
        this.total = in.readString();
    }

    public static final Parcelable.Creator<WithDrawBean> CREATOR = new Parcelable.Creator<WithDrawBean>() {
        @Override
        public WithDrawBean createFromParcel(Parcel source) {
            return new WithDrawBean(source);
        }

        @Override
        public WithDrawBean[] newArray(int size) {
            return new WithDrawBean[size];
        }
    };
}
