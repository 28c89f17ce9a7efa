/*
 * Describes one flaw position with a color, x and y as strings, a repair status code and text, and
 * a list of FlawImageBean images, and carries it across Parcels. The Parcel order is postion,
 * img_lists, repair_desc, repair_status, pos_color, pos_x, pos_y, then repair_status_desc.
 * pointPostion is not part of that stream.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FlawPositionBean implements Parcelable {

    private String pos_color;
    private String pos_x;
    private String pos_y;

    /**
     * Read-only from outside; only the Parcel constructor assigns it.
     */
    private int postion;
    private String repair_desc;
    private int repair_status;
    private String repair_status_desc;
    private List<FlawImageBean> img_lists;
    /**
     * Not parceled, so an unparceled copy always has it at 0, whatever the sender held.
     */
    private int pointPostion;

    public int getPointPostion() {
        return pointPostion;
    }

    public void setPointPostion(int pointPostion) {
        this.pointPostion = pointPostion;
    }

    public String getRepair_status_desc() {
        return repair_status_desc;
    }

    public void setRepair_status_desc(String repair_status_desc) {
        this.repair_status_desc = repair_status_desc;
    }

    public int getPostion() {
        return postion;
    }


    public List<FlawImageBean> getImg_lists() {
        return img_lists;
    }

    public String getRepair_desc() {
        return repair_desc;
    }

    public int getRepair_status() {
        return repair_status;
    }


    public String getPos_color() {
        return pos_color;
    }

    public void setPos_color(String pos_color) {
        this.pos_color = pos_color;
    }

    public String getPos_x() {
        return pos_x;
    }

    public void setPos_x(String pos_x) {
        this.pos_x = pos_x;
    }

    public String getPos_y() {
        return pos_y;
    }

    public void setPos_y(String pos_y) {
        this.pos_y = pos_y;
    }


    public void setRepair_desc(String repair_desc) {
        this.repair_desc = repair_desc;
    }

    public static final Creator<FlawPositionBean> CREATOR = new Creator<FlawPositionBean>() {
        @Override
        public FlawPositionBean createFromParcel(Parcel in) {
            return new FlawPositionBean(in);
        }

        @Override
        public FlawPositionBean[] newArray(int size) {
            return new FlawPositionBean[size];
        }
    };

    /**
     * The int and string writes are interleaved with the list write, so the reader must consume
     * img_lists second, before repair_desc.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.postion);
        dest.writeList(this.img_lists);
        dest.writeString(this.repair_desc);
        dest.writeInt(this.repair_status);
        dest.writeString(this.pos_color);
        dest.writeString(this.pos_x);
        dest.writeString(this.pos_y);
        dest.writeString(this.repair_status_desc);
    }

    public FlawPositionBean() {
    }

    protected FlawPositionBean(Parcel in) {
        this.postion = in.readInt();
        // Allocated before readList fills it, so img_lists is never null after unparceling; each
        // element is rebuilt through FlawImageBean's CREATOR.
        this.img_lists = new ArrayList<FlawImageBean>();
        in.readList(this.img_lists, FlawImageBean.class.getClassLoader());
        this.repair_desc = in.readString();
        this.repair_status = in.readInt();
        this.pos_color = in.readString();
        this.pos_x = in.readString();
        this.pos_y = in.readString();
        this.repair_status_desc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
