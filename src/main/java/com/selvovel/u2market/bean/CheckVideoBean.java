/*
 * Parcelable video model holding a URL, an integer duration, a cover image and three lists: dots,
 * video formats and tab videos. The lists are written as typed lists and rebuilt through each
 * element type's CREATOR.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述:新版心查字段的VideoBean
 */
public class CheckVideoBean implements Parcelable {

    private String video_url;
    private int duration;
    private List<DotBean> dots;
    private String video_img;
    private List<VideoFormat> video_list;
    private List<TabVideo> tab_video_list;

    public String getVideo_url() {
        return video_url;
    }

    public int getDuration() {
        return duration;
    }

    public List<DotBean> getDots() {
        return dots;
    }

    public String getVideo_img() {
        return video_img;
    }

    public List<VideoFormat> getVideo_list() {
        return video_list;
    }

    public List<TabVideo> getTab_video_list() {
        return tab_video_list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is string, int, list, string, list, list; the Parcel constructor reads the same
        // sequence, and a change in one must be mirrored in the other.
        dest.writeString(this.video_url);
        dest.writeInt(this.duration);
        dest.writeTypedList(this.dots);
        dest.writeString(this.video_img);
        dest.writeTypedList(this.video_list);
        dest.writeTypedList(this.tab_video_list);



    }

    /**
     * Empty constructor for instances that are not built from a Parcel.
     */
    public CheckVideoBean() {
    }

    protected CheckVideoBean(Parcel in) {
        this.video_url = in.readString();
        this.duration = in.readInt();
        // Needs DotBean.CREATOR because typed lists carry no class names.
        this.dots = in.createTypedArrayList(DotBean.CREATOR);
        this.video_img = in.readString();
        this.video_list = in.createTypedArrayList(VideoFormat.CREATOR);
        this.tab_video_list = in.createTypedArrayList(TabVideo.CREATOR);
    }

    public static final Creator<CheckVideoBean> CREATOR = new Creator<CheckVideoBean>() {
        @Override
        public CheckVideoBean createFromParcel(Parcel source) {
            return new CheckVideoBean(source);
        }

        @Override
        public CheckVideoBean[] newArray(int size) {
            return new CheckVideoBean[size];
        }
    };
}
