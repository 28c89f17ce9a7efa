/*
 * Parcelable holder for a single comment string.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述:心查显示的评语的类
 */
public class Check implements Parcelable {

    private String comment;

    /**
     * Reads the one string that writeToParcel writes; any added field must be written and read in
     * the same order in both.
     */
    protected Check(Parcel in) {
        comment = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(comment);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Parcel rebuild Check objects, as CheckReportBean's Parcel constructor does through
     * readParcelable.
     */
    public static final Creator<Check> CREATOR = new Creator<Check>() {
        @Override
        public Check createFromParcel(Parcel in) {
            return new Check(in);
        }

        @Override
        public Check[] newArray(int size) {
            return new Check[size];
        }
    };

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
