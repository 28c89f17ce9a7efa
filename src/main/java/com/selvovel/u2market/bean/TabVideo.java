/*
 * Parcelable holder for one tab video: a playback address, a name, begin and end times, a list of
 * size variants and a location id. Its only constructor reads from a Parcel, and the class has no
 * setters.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TabVideo implements Parcelable {
    //播放地址
    private String tab_video_url;
    private String tab_video_name;
    private int tab_video_begin_time;
    private int tab_video_end_time;
    private List<TabVideoSize> tab_video_size;
    private String video_location_id;

    public String getTab_video_url() {
        return tab_video_url;
    }

    public String getTab_video_name() {
        return tab_video_name;
    }

    public int getTab_video_begin_time() {
        return tab_video_begin_time;
    }

    public int getTab_video_end_time() {
        return tab_video_end_time;
    }

    public List<TabVideoSize> getTab_video_size() {
        return tab_video_size;
    }

    public String getVideo_location_id() {
        return video_location_id;
    }

    /**
     * Reads must follow the order in writeToParcel: name, url, begin time, end time, size list,
     * location id. A
     * null list written by writeTypedList comes back as null.
     */
    protected TabVideo(Parcel in) {
        tab_video_name = in.readString();
        tab_video_url = in.readString();
        tab_video_begin_time = in.readInt();
        tab_video_end_time = in.readInt();
        tab_video_size = in.createTypedArrayList(TabVideoSize.CREATOR);
        video_location_id = in.readString();
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray supplies typed arrays to Parcel
     * readers.
     */
    public static final Creator<TabVideo> CREATOR = new Creator<TabVideo>() {
        @Override
        public TabVideo createFromParcel(Parcel in) {
            return new TabVideo(in);
        }

        @Override
        public TabVideo[] newArray(int size) {
            return new TabVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tab_video_name);
        dest.writeString(tab_video_url);
        dest.writeInt(tab_video_begin_time);
        dest.writeInt(tab_video_end_time);
        // Each element is written by its own writeToParcel, so TabVideoSize's field order governs
        // the nested data.
        dest.writeTypedList(tab_video_size);
        dest.writeString(video_location_id);
    }
}
