/*
 * Parcelable marker for one flaw on an image, made of three strings: the flaw, a map id and a
 * point value, each with a getter and setter. It is written and read in the order flaw,
 * flaw_mapid, flaw_point.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FlawPointOnImg implements Parcelable {

    private String flaw;
    private String flaw_mapid;
    /**
     * flaw_point is kept as raw text; this class never parses it into coordinates.
     */
    private String flaw_point;

    public String getFlaw() {
        return flaw;
    }

    public void setFlaw(String flaw) {
        this.flaw = flaw;
    }

    public String getFlaw_mapid() {
        return flaw_mapid;
    }

    public void setFlaw_mapid(String flaw_mapid) {
        this.flaw_mapid = flaw_mapid;
    }

    public String getFlaw_point() {
        return flaw_point;
    }

    public void setFlaw_point(String flaw_point) {
        this.flaw_point = flaw_point;
    }

    public static final Creator<FlawPointOnImg> CREATOR = new Creator<FlawPointOnImg>() {
        @Override
        public FlawPointOnImg createFromParcel(Parcel in) {
            return new FlawPointOnImg(in);
        }

        @Override
        public FlawPointOnImg[] newArray(int size) {
            return new FlawPointOnImg[size];
        }
    };

    /**
     * Reads the three strings in the same order writeToParcel writes them; adding a field means
     * appending it at the same spot on both sides.
     */
    protected FlawPointOnImg(Parcel in) {
        this.flaw = in.readString();
        this.flaw_mapid = in.readString();
        this.flaw_point = in.readString();
    }

    public FlawPointOnImg() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flaw);
        dest.writeString(this.flaw_mapid);
        dest.writeString(this.flaw_point);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
