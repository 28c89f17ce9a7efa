/*
 * Parcelable pair of flaw type and flaw name strings. The name is written and read after the type,
 * and both sides must keep that order.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FlawItemBean implements Parcelable {

    private String flaw_type;
    private String flaw_name;

    public String getFlaw_type() {
        return flaw_type;
    }

    public String getFlaw_name() {
        return flaw_name;
    }



    public static final Creator<FlawItemBean> CREATOR = new Creator<FlawItemBean>() {
        @Override
        public FlawItemBean createFromParcel(Parcel in) {
            return new FlawItemBean(in);
        }

        @Override
        public FlawItemBean[] newArray(int size) {
            return new FlawItemBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flaw_type);
        dest.writeString(this.flaw_name);
    }

    public FlawItemBean() {
    }

    /**
     * Reads flaw_type then flaw_name, matching writeToParcel; a reordering on one side only would
     * swap the two values.
     */
    protected FlawItemBean(Parcel in) {
        this.flaw_type = in.readString();
        this.flaw_name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
