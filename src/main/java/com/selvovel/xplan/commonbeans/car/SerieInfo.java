/*
 * Describes a brand by id, name, image and brandename together with its series list, and
 * round-trips it through Parcels. writeToParcel and the Parcel constructor share one layout: a
 * presence byte and an optional int for the id, three strings, then the typed series list. The one
 * constructor reads from a Parcel, so instances are built from Parcel data, usually via CREATOR.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SerieInfo implements Parcelable {
    private Integer brandid;
    private String brandname;
    private String brandimg;
    private String brandename;
    private List<SerireTPGBean> serielist;

    protected SerieInfo(Parcel in) {
        // A 0 byte marks a null id; any other byte means an int follows, matching the marker that
        // writeToParcel emits.
        if (in.readByte() == 0) {
            brandid = null;
        } else {
            brandid = in.readInt();
        }
        this.brandname = in.readString();
        this.brandimg = in.readString();
        this.brandename = in.readString();
        this.serielist = in.createTypedArrayList(SerireTPGBean.CREATOR);
    }

    public Integer getBrandid() {
        return brandid;
    }

    public void setBrandid(Integer brandid) {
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
     * These accessors are named serie but read and write the serielist field.
     */
    public List<SerireTPGBean> getSerie() {
        return serielist;
    }

    public void setSerie(List<SerireTPGBean> serie) {
        this.serielist = serie;
    }

    @Override
    public String toString() {
        // The series list is left out of this text.
        return "SerieView [brandid=" + brandid + ", brandname=" + brandname
                + ", brandimg=" + brandimg + ", brandename=" + brandename
                + ", serie=]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a null id writes just byte 0, while id 42 writes byte 1 and then int 42, so the
        // reader knows whether to read an int.
        if (brandid == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(brandid);
        }
        dest.writeString(this.brandname);
        dest.writeString(this.brandimg);
        dest.writeString(this.brandename);
        // Typed lists skip per-element class names, so reading must use SerireTPGBean.CREATOR, as
        // the constructor does.
        dest.writeTypedList(this.serielist);
    }

    public static final Creator<SerieInfo> CREATOR = new Creator<SerieInfo>() {
        @Override
        public SerieInfo createFromParcel(Parcel source) {
            return new SerieInfo(source);
        }

        @Override
        public SerieInfo[] newArray(int size) {
            return new SerieInfo[size];
        }
    };
}
