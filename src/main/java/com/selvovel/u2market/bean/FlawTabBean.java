/*
 * Parcelable tab holding a name, an int type and a list of FlawTabDataBean entries. Values are
 * written in the order name, tab_type, tab_data. There are no setters, so fields are filled only
 * by the Parcel constructor or by code that writes the fields directly.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FlawTabBean implements Parcelable {

    private String name;
    private int tab_type;

    private List<FlawTabDataBean> tab_data;

    public String getName() {
        return name;
    }

    /**
     * Returns the tab_type field; the getter's name differs from the field's.
     */
    public int getType() {
        return tab_type;
    }

    public List<FlawTabDataBean> getTab_data() {
        return tab_data;
    }

    public static final Creator<FlawTabBean> CREATOR = new Creator<FlawTabBean>() {
        @Override
        public FlawTabBean createFromParcel(Parcel in) {
            return new FlawTabBean(in);
        }

        @Override
        public FlawTabBean[] newArray(int size) {
            return new FlawTabBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.tab_type);
        dest.writeList(this.tab_data);
    }

    public FlawTabBean() {
    }

    protected FlawTabBean(Parcel in) {
        this.name = in.readString();
        this.tab_type = in.readInt();
        this.tab_data = new ArrayList<FlawTabDataBean>();
        // The list is allocated first, so tab_data is non-null after unparceling; elements are
        // rebuilt with FlawTabDataBean's loader.
        in.readList(this.tab_data, FlawTabDataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
