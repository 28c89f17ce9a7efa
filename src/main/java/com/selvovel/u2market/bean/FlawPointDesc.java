/*
 * Parcelable flaw description made of a name and a type string, mutable through setters. The
 * Parcel order is name first, then type, which is the reverse of the field order in FlawItemBean.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FlawPointDesc implements Parcelable {

    private String flaw_name;
    private String flaw_type;

    public String getFlaw_type() {
        return flaw_type;
    }

    public void setFlaw_type(String flaw_type) {
        this.flaw_type = flaw_type;
    }

    public String getFlaw_name() {
        return flaw_name;
    }

    public void setFlaw_name(String flaw_name) {
        this.flaw_name = flaw_name;
    }

    public static final Creator<FlawPointDesc> CREATOR = new Creator<FlawPointDesc>() {
        @Override
        public FlawPointDesc createFromParcel(Parcel in) {
            return new FlawPointDesc(in);
        }

        @Override
        public FlawPointDesc[] newArray(int size) {
            return new FlawPointDesc[size];
        }
    };

    /**
     * Reads flaw_name before flaw_type, matching writeToParcel below.
     */
    protected FlawPointDesc(Parcel in) {
        this.flaw_name = in.readString();
        this.flaw_type = in.readString();
    }

    /**
     * The no-argument constructor is protected, so only this package or a subclass can create an
     * empty instance and fill it through the setters.
     */
    protected FlawPointDesc() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flaw_name);
        dest.writeString(this.flaw_type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
