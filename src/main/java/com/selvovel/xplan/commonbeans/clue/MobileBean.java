/*
 * Carries a status string and a customer name across Android parcels, writing and reading them in
 * that same order.
 */
package com.selvovel.xplan.commonbeans.clue;

import android.os.Parcel;
import android.os.Parcelable;

public class MobileBean implements Parcelable {
    public String status;
    public String customer_name;

    /**
     * Instances are built only from a parcel here; status is read first because writeToParcel
     * writes it first.
     */
    protected MobileBean(Parcel in) {
        status = in.readString();
        customer_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(customer_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MobileBean> CREATOR = new Creator<MobileBean>() {
        @Override
        public MobileBean createFromParcel(Parcel in) {
            return new MobileBean(in);
        }

        @Override
        public MobileBean[] newArray(int size) {
            return new MobileBean[size];
        }
    };
}
