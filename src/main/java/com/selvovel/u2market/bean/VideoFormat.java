/*
 * Parcelable holder for a video's URL, title and size strings, read through getters. writeToParcel
 * and the Parcel constructor move the three fields in the same order, and CREATOR lets Android
 * rebuild instances from a Parcel.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 视频格式
 */
public class VideoFormat implements Parcelable {

    public String getVideo_url() {
        return video_url;
    }

    private String video_url;

    public String getTitle() {
        return title;
    }

    private String title;

    public String getSize() {
        return size;
    }

    private String size;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor; reordering either side
        // would put values in the wrong fields.
        dest.writeString(this.video_url);
        dest.writeString(this.title);
        dest.writeString(this.size);
    }

    protected VideoFormat(Parcel in) {
        this.video_url = in.readString();
        this.title = in.readString();
        this.size = in.readString();
    }

    /**
     * Android calls this to rebuild VideoFormat objects from a Parcel; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<VideoFormat> CREATOR = new Creator<VideoFormat>() {
        @Override
        public VideoFormat createFromParcel(Parcel source) {
            return new VideoFormat(source);
        }

        @Override
        public VideoFormat[] newArray(int size) {
            return new VideoFormat[size];
        }
    };
}
