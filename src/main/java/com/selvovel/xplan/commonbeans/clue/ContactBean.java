/*
 * Carries a clue contact's user id, name and mobile across Android parcels as three strings, read
 * back in the order they are written.
 */
package com.selvovel.xplan.commonbeans.clue;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactBean implements Parcelable {
    public String clues_userid;
    public String customer_name;
    public String customer_mobile;

    /**
     * The only constructor fills the fields from a parcel, so code here creates instances only
     * through CREATOR.
     */
    protected ContactBean(Parcel in) {
        clues_userid = in.readString();
        customer_name = in.readString();
        customer_mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clues_userid);
        dest.writeString(customer_name);
        dest.writeString(customer_mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ContactBean> CREATOR = new Creator<ContactBean>() {
        @Override
        public ContactBean createFromParcel(Parcel in) {
            return new ContactBean(in);
        }

        @Override
        public ContactBean[] newArray(int size) {
            return new ContactBean[size];
        }
    };
}
