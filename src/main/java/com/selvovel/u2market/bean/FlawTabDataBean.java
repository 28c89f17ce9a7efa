/*
 * Groups flaw positions under a category with a name, a big_type code and a description, and
 * parcels only those four values. The click state and image size fields are kept only in memory
 * and are not written to the Parcel. An unparceled copy therefore starts with both click fields at
 * -1 and the three image ints at 0.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FlawTabDataBean implements Parcelable {

    private String cat_name;
    private int big_type;
    private String cat_flaw_desc;
    private List<FlawPositionBean> positions;

    public FlawTabDataBean() {
    }


    /**
     * Starts at -1 in every instance, including unparceled ones, since field initializers run
     * before the Parcel constructor body.
     */
    private int clickPosiontPoint = -1;
    private int clickType = -1;
    /**
     * Stored as an int, not a string, and not parceled.
     */
    private int imgUrl;
    private int imgWith;
    private int imghight;


    /**
     * Reads cat_name, big_type, cat_flaw_desc, then positions, matching writeToParcel; the click
     * and image fields keep their initial values.
     */
    protected FlawTabDataBean(Parcel in) {
        this.cat_name = in.readString();
        this.big_type = in.readInt();
        this.cat_flaw_desc = in.readString();
        this.positions = new ArrayList<FlawPositionBean>();
        in.readList(this.positions, FlawPositionBean.class.getClassLoader());
    }

    public int getClickType() {
        return clickType;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public int getClickPosiontPoint() {
        return clickPosiontPoint;
    }

    public void setClickPosiontPoint(int clickPosiontPoint) {
        this.clickPosiontPoint = clickPosiontPoint;
    }


    public String getCat_name() {
        return cat_name;
    }

    public int getBig_type() {
        return big_type;
    }

    public String getCat_flaw_desc() {
        return cat_flaw_desc;
    }

    public List<FlawPositionBean> getPositions() {
        return positions;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImgWith() {
        return imgWith;
    }

    public void setImgWith(int imgWith) {
        this.imgWith = imgWith;
    }

    public int getImghight() {
        return imghight;
    }

    public void setImghight(int imghight) {
        this.imghight = imghight;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cat_name);
        dest.writeInt(this.big_type);
        dest.writeString(this.cat_flaw_desc);
        // positions goes last, and each FlawPositionBean writes its own nested images in turn.
        dest.writeList(this.positions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FlawTabDataBean> CREATOR = new Creator<FlawTabDataBean>() {
        @Override
        public FlawTabDataBean createFromParcel(Parcel source) {
            return new FlawTabDataBean(source);
        }

        @Override
        public FlawTabDataBean[] newArray(int size) {
            return new FlawTabDataBean[size];
        }
    };
}
