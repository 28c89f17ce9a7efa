/*
 * Holds one code string, such as the four-digit sample below, as a Parcelable. writeToParcel
 * writes it, and the Parcel constructor behind CREATOR reads it back.
 */
package com.selvovel.xplan.commonbeans.user;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeBean implements Parcelable {

    /**
     * code : 3956
     */

    public String code;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
    }

    public CodeBean() {
    }

    protected CodeBean(Parcel in) {
        this.code = in.readString();
    }

    public static final Parcelable.Creator<CodeBean> CREATOR = new Parcelable.Creator<CodeBean>() {
        @Override
        public CodeBean createFromParcel(Parcel source) {
            return new CodeBean(source);
        }

        @Override
        public CodeBean[] newArray(int size) {
            return new CodeBean[size];
        }
    };
}
