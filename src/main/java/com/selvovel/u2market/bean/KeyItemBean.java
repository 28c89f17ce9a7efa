/*
 * Parcelable key item with a name, a big_type code, a cat_type code, an icon string and a describe
 * text. The Parcel order is name, big_type, cat_type, icon, describe.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyItemBean implements Parcelable{
    private String name;
    private int big_type;
    private int cat_type;
    private String icon;
    private String describe;




    /**
     * Leaves cat_type at 0; there is no setter, so only the Parcel constructor can give it another
     * value.
     */
    public KeyItemBean(String name, int big_type, String icon, String describe) {
        this.name = name;
        this.big_type = big_type;
        this.icon = icon;
        this.describe = describe;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns big_type, not cat_type; getCat_type reads the other code.
     */
    public int getType() {
        return big_type;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescribe() {
        return describe;
    }

    public int getCat_type() {
        return cat_type;
    }



    public static final Creator<KeyItemBean> CREATOR = new Creator<KeyItemBean>() {
        @Override
        public KeyItemBean createFromParcel(Parcel in) {
            return new KeyItemBean(in);
        }

        @Override
        public KeyItemBean[] newArray(int size) {
            return new KeyItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.big_type);
        dest.writeInt(this.cat_type);
        dest.writeString(this.icon);
        dest.writeString(this.describe);
    }

    /**
     * Reads the five values in the same order writeToParcel wrote them, including cat_type between
     * big_type and icon.
     */
    protected KeyItemBean(Parcel in) {
        this.name = in.readString();
        this.big_type = in.readInt();
        this.cat_type = in.readInt();
        this.icon = in.readString();
        this.describe = in.readString();
    }
}
