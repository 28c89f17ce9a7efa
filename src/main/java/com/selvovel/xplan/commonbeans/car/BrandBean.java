package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry in a brand list that can also act as a section title. itemType tells the two apart,
 * using TITLE (0) or CONTENT (1). Five String fields are parcelled in the order brandid,
 * brandname, brandimg, brandename, selectState.
 */
public class BrandBean implements Parcelable {
    public static final int CONTENT = 1;
    public static final int TITLE = 0;
    private String brandid, brandname, brandimg, brandename;
    /**
     * Stored as a String, and carried through the Parcel along with the four brand fields.
     */
    private String selectState;

    /**
     * Defaults to CONTENT. It is not written to the Parcel, so a copy rebuilt from a Parcel is
     * always CONTENT, even if the original was TITLE.
     */
    public int itemType = CONTENT;



    public BrandBean() {
    }

    /**
     * Leaves brandimg, brandename and selectState null, and itemType at CONTENT.
     */
    public BrandBean(String brandid, String brandname) {
        this.brandid = brandid;
        this.brandname = brandname;
    }

    public String getSelectState() {
        return selectState;
    }

    public void setSelectState(String selectState) {
        this.selectState = selectState;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getBrandimg() {
        return brandimg;
    }

    public void setBrandimg(String brandimg) {
        this.brandimg = brandimg;
    }

    public String getBrandename() {
        return brandename;
    }

    public void setBrandename(String brandename) {
        this.brandename = brandename;
    }

    /**
     * Reads in the same order as writeToParcel. Swapping any two reads would silently exchange
     * those field values.
     */
    public BrandBean(Parcel in) {
        this.brandid = in.readString();
        this.brandname = in.readString();
        this.brandimg = in.readString();
        this.brandename = in.readString();
        this.selectState = in.readString();
    }

    public static final Creator<BrandBean> CREATOR = new Creator<BrandBean>() {
        @Override
        public BrandBean createFromParcel(Parcel parcel) {
            return new BrandBean(parcel);
        }

        @Override
        public BrandBean[] newArray(int i) {
            return new BrandBean[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(brandid);
        dest.writeString(brandname);
        dest.writeString(brandimg);
        dest.writeString(brandename);
        dest.writeString(selectState);
    }

}
