/*
 * Carries a credit record (name, mobile, status, status title and expiry time) as five strings
 * across Android parcels; ClueDetailBean nests it and restores it through this class's CREATOR.
 */
package com.selvovel.xplan.commonbeans.clue;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditBean implements Parcelable {
    public String credit_name;
    public String credit_mobile;
    public String credit_status;
    public String credit_status_title;
    public String credit_expire_time;

    /**
     * Sets only the first three fields; credit_status_title and credit_expire_time stay null until
     * they are set directly or read from a parcel.
     */
    public CreditBean(String credit_name, String credit_mobile, String credit_status) {
        this.credit_name = credit_name;
        this.credit_mobile = credit_mobile;
        this.credit_status = credit_status;
    }

    /**
     * Reads the five strings in writeToParcel's order, so the two field sequences must change
     * together.
     */
    protected CreditBean(Parcel in) {
        credit_name = in.readString();
        credit_mobile = in.readString();
        credit_status = in.readString();
        credit_status_title = in.readString();
        credit_expire_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(credit_name);
        dest.writeString(credit_mobile);
        dest.writeString(credit_status);
        dest.writeString(credit_status_title);
        dest.writeString(credit_expire_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreditBean> CREATOR = new Creator<CreditBean>() {
        @Override
        public CreditBean createFromParcel(Parcel in) {
            return new CreditBean(in);
        }

        @Override
        public CreditBean[] newArray(int size) {
            return new CreditBean[size];
        }
    };
}
