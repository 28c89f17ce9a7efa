/*
 * Parcelable flaw section with a title and a list of FlawTabBean tabs.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:新版心查字段的FlawBean描述类
 */
public class FlawBean implements Parcelable {

    private String title;
    private List<FlawTabBean> tab;

    public String getTitle() {
        return title;
    }

    public List<FlawTabBean> getTab() {
        return tab;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // writeList stores each element with its type, unlike the writeTypedList calls in the
        // other beans, so reading needs a class loader instead of a CREATOR.
        dest.writeList(this.tab);
    }

    public FlawBean() {
    }

    protected FlawBean(Parcel in) {
        this.title = in.readString();
        // readList fills a list that already exists, so the list is created before the call.
        this.tab = new ArrayList<FlawTabBean>();
        in.readList(this.tab, FlawTabBean.class.getClassLoader());
    }

    public static final Creator<FlawBean> CREATOR = new Creator<FlawBean>() {
        @Override
        public FlawBean createFromParcel(Parcel source) {
            return new FlawBean(source);
        }

        @Override
        public FlawBean[] newArray(int size) {
            return new FlawBean[size];
        }
    };
}
