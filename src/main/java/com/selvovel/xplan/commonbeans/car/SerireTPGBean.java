/*
 * Models one car series row for a list: ids, name, header picture, a list of scid strings, a car
 * count and a counter, plus list-only state. The Parcel constructor and writeToParcel share a
 * fixed order of seven fields, and itemType and selectState stay outside the Parcel.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SerireTPGBean implements Parcelable {
    public String serieid;
    public String seriename;
    public String head_pic;
    public List<String> scid_list;
    public String scid;
    public int carnums;
    public String counter;
    /**
     * Not written to the Parcel, so it is null after unparceling.
     */
    private String selectState;

    /**
     * Row kinds for itemType: 1 marks a title row and 2 a content row.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONTENT = 2;
    /**
     * Defaults to a content row; since it is not parceled, a copy built from a Parcel is always
     * TYPE_CONTENT even if the sender was a title.
     */
    public int itemType = TYPE_CONTENT;


    protected SerireTPGBean(Parcel in) {
        serieid = in.readString();
        seriename = in.readString();
        head_pic = in.readString();
        // createStringArrayList pairs with writeStringList and gives back null when a null list
        // was written.
        scid_list = in.createStringArrayList();
        scid = in.readString();
        carnums = in.readInt();
        counter = in.readString();
    }

    /**
     * Sets only serieid and seriename; scid_list stays null, carnums 0 and itemType TYPE_CONTENT.
     */
    public SerireTPGBean(String serieid, String seriename) {
        this.serieid = serieid;
        this.seriename = seriename;
    }

    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public List<String> getScid_list() {
        return scid_list;
    }

    public void setScid_list(List<String> scid_list) {
        this.scid_list = scid_list;
    }

    public String getScid() {
        return scid;
    }

    public void setScid(String scid) {
        this.scid = scid;
    }

    public int getCarnums() {
        return carnums;
    }

    public void setCarnums(int carnums) {
        this.carnums = carnums;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getSelectState() {
        return selectState;
    }

    public void setSelectState(String selectState) {
        this.selectState = selectState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values go out in the exact order the Parcel constructor reads them; carnums is the
        // only int, so it must sit between scid and counter on both sides.
        dest.writeString(serieid);
        dest.writeString(seriename);
        dest.writeString(head_pic);
        dest.writeStringList(scid_list);
        dest.writeString(scid);
        dest.writeInt(carnums);
        dest.writeString(counter);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SerireTPGBean> CREATOR = new Parcelable.Creator<SerireTPGBean>() {
        @Override
        public SerireTPGBean createFromParcel(Parcel in) {
            return new SerireTPGBean(in);
        }

        @Override
        public SerireTPGBean[] newArray(int size) {
            return new SerireTPGBean[size];
        }
    };
}
