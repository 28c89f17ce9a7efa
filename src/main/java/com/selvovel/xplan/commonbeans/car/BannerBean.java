/*
 * Carries one banner entry: text, image address, target address and a clickable flag. Gson maps
 * the entries by their snake_case JSON keys. The entries can also be passed between Android
 * components as a Parcelable.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BannerBean implements Parcelable {

    public BannerBean() {
    }


    /**
     * The annotated names equal the Java field names, so renaming a field keeps the JSON mapping
     * intact.
     */
    @SerializedName("description")
    public String description;

    @SerializedName("image_url")
    public String image_url;

    @SerializedName("banner_url")
    public String banner_url;

    /**
     * Kept as a String, not a boolean, so callers compare its text value.
     */
    @SerializedName("can_open")
    public String can_open;//是否可以点击

    /**
     * Reads image_url first and description second, matching writeToParcel rather than the
     * declaration order. Any reordering must change both methods together.
     */
    protected BannerBean(Parcel in) {
        image_url = in.readString();
        description = in.readString();
        banner_url = in.readString();
        can_open = in.readString();
    }

    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel in) {
            return new BannerBean(in);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(image_url);
        parcel.writeString(description);
        parcel.writeString(banner_url);
        parcel.writeString(can_open);
    }
}
