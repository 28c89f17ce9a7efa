/*
 * Carries one clue-list row (customer name, clue user id, clue count and update time) as four
 * strings across Android parcels.
 */
package com.selvovel.xplan.commonbeans.clue;

import android.os.Parcel;
import android.os.Parcelable;

public class MyClueBean implements Parcelable {
    public String customer_name;
    public String clues_user_id;
    public String clues_count;
    public String update_time;


    /**
     * Leaves all four fields null for the caller to fill.
     */
    public MyClueBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customer_name);
        dest.writeString(clues_user_id);
        dest.writeString(clues_count);
        dest.writeString(update_time);
    }

    protected MyClueBean(Parcel in) {
        customer_name = in.readString();
        clues_user_id = in.readString();
        clues_count = in.readString();
        update_time = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyClueBean> CREATOR = new Creator<MyClueBean>() {
        @Override
        public MyClueBean createFromParcel(Parcel in) {
            return new MyClueBean(in);
        }

        @Override
        public MyClueBean[] newArray(int size) {
            return new MyClueBean[size];
        }
    };
}
