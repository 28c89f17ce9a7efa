/*
 * Parcelable report model that bundles a report description, an integer flag, introduction text,
 * key item lists, flaws, video and a comment, so it can be passed between Android components.
 * Nested values are Parcelable themselves and are rebuilt through their own CREATORs or class
 * loaders. writeToParcel and the Parcel constructor must keep the same field order, because a
 * Parcel is read back strictly by position.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 描述:新版心查字段,该类是value类 是value 而不是key
 */
public class CheckReportBean implements Parcelable {


    private String report_desc;
    private int is_new;
    private String introduction_text;
    private List<KeyItemBean> key_items;
    private List<KeyItemDetailBean> key_detail_items;
    private FlawBean key_flaws;
    private CheckVideoBean key_video;
    private String is_open_video_title;
    private Check check;

    private String key_items_tips;

    public String getIs_open_video_title() {
        return is_open_video_title;
    }

    public void setIs_open_video_title(String is_open_video_title) {
        this.is_open_video_title = is_open_video_title;
    }

    public List<KeyItemBean> getKey_items() {
        return key_items;
    }

    public String getKey_items_tips() {
        return key_items_tips;
    }

    public List<KeyItemDetailBean> getKey_detail_items() {
        return key_detail_items;
    }

    public FlawBean getKey_flaws() {
        return key_flaws;
    }

    public CheckVideoBean getKey_video() {
        return key_video;
    }

    public String getReport_desc() {
        return report_desc;
    }

    public int getIs_new() {
        return is_new;
    }

    public String getIntroduction_text() {
        return introduction_text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten values; any new field must be appended here and read at the same position in the
     * Parcel constructor, or every later read is misaligned.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.report_desc);
        dest.writeInt(this.is_new);
        dest.writeString(this.introduction_text);
        // Typed lists store no class names, so reading them needs the element CREATOR; a null list
        // comes back as null.
        dest.writeTypedList(this.key_items);
        dest.writeTypedList(this.key_detail_items);
        // writeParcelable stores the class name, which readParcelable resolves through the class
        // loader passed on the read side.
        dest.writeParcelable(this.key_flaws, flags);
        dest.writeParcelable(this.key_video, flags);
        dest.writeString(this.key_items_tips);
        dest.writeString(this.is_open_video_title);
        dest.writeParcelable(this.check, flags);


    }

    /**
     * No-argument constructor for instances that are not built from a Parcel.
     */
    public CheckReportBean() {
    }

    /**
     * Reads in writeToParcel's exact order: string, int, string, two typed lists, two parcelables,
     * two strings, parcelable.
     */
    protected CheckReportBean(Parcel in) {
        this.report_desc = in.readString();
        this.is_new = in.readInt();
        this.introduction_text = in.readString();
        this.key_items = in.createTypedArrayList(KeyItemBean.CREATOR);
        this.key_detail_items = in.createTypedArrayList(KeyItemDetailBean.CREATOR);
        this.key_flaws = in.readParcelable(FlawBean.class.getClassLoader());
        this.key_video = in.readParcelable(CheckVideoBean.class.getClassLoader());
        this.key_items_tips = in.readString();
        this.is_open_video_title = in.readString();
        this.check = in.readParcelable(Check.class.getClassLoader());
    }

    /**
     * Recreates the bean from a Parcel; newArray only allocates an empty array of the requested
     * size.
     */
    public static final Creator<CheckReportBean> CREATOR = new Creator<CheckReportBean>() {
        @Override
        public CheckReportBean createFromParcel(Parcel source) {
            return new CheckReportBean(source);
        }

        @Override
        public CheckReportBean[] newArray(int size) {
            return new CheckReportBean[size];
        }
    };

    public Check getCheck() {
        return check;
    }

    public void setCheck(Check check) {
        this.check = check;
    }
}
