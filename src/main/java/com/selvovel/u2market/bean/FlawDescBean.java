/*
 * Parcelable wrapper around one flaw description string, with a getter only.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 描述:车辆瑕疵描述实体类
 */
public class FlawDescBean implements Parcelable {

    private String flaw_desc;

    public String getFlaw_desc() {
        return flaw_desc;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The single write is matched by the single readString in the Parcel constructor; both
        // must change together.
        dest.writeString(this.flaw_desc);
    }

    /**
     * Empty constructor for instances that are not built from a Parcel.
     */
    public FlawDescBean() {
    }

    protected FlawDescBean(Parcel in) {
        this.flaw_desc = in.readString();
    }

    public static final Creator<FlawDescBean> CREATOR = new Creator<FlawDescBean>() {
        @Override
        public FlawDescBean createFromParcel(Parcel source) {
            return new FlawDescBean(source);
        }

        @Override
        public FlawDescBean[] newArray(int size) {
            return new FlawDescBean[size];
        }
    };
}
