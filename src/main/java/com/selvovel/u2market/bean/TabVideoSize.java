/*
 * Parcelable pair of a switch title and the video address for one size option; TabVideo carries a
 * list of these.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TabVideoSize implements Parcelable {
    //视频切换名称
    private String title;
    // 特定尺寸的视频地址
    private String size;

    public String getTitle() {
        return title;
    }

    public String getSize() {
        return size;
    }

    /**
     * Reads title, then size, matching writeToParcel; changing one side alone misaligns every
     * field after it.
     */
    protected TabVideoSize(Parcel in) {
         title = in.readString();
         size = in.readString();
    }

    public static final Creator<TabVideoSize> CREATOR = new Creator<TabVideoSize>() {
        @Override
        public TabVideoSize createFromParcel(Parcel in) {
            return new TabVideoSize(in);
        }

        @Override
        public TabVideoSize[] newArray(int size) {
            return new TabVideoSize[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(size);
    }
}
