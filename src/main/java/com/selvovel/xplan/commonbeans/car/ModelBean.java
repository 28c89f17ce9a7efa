/*
 * Holds one car model's id, name, gearbox and displacement, plus a list item type, and moves the
 * four string fields across Android Parcels. writeToParcel and the Parcel constructor, reached
 * through CREATOR, must keep the same field order.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelBean implements Parcelable {
    private String modelid;
    private String modelname;
    private String gearbox;//变速箱
    private String displacement;//排量

    /**
     * Not written to the Parcel, so a copy rebuilt through CREATOR always has itemType 0, whatever
     * the sender held.
     */
    private int itemType;

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getDisplacement() {
        return displacement;
    }

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    @Override
    public String toString() {
        return "ModelBean{" +
                "modelid='" + modelid + '\'' +
                ", modelname='" + modelname + '\'' +
                ", gearbox='" + gearbox + '\'' +
                ", displacement='" + displacement + '\'' +
                ", itemType=" + itemType +
                '}';
    }

    public ModelBean() {
    }

    /**
     * Sets only id and name; gearbox and displacement stay null and itemType stays 0 until set.
     */
    public ModelBean(String modelid, String modelname) {
        this.modelid = modelid;
        this.modelname = modelname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the order id, name, gearbox, displacement, and the Parcel constructor reads
        // them back in that same order, so a new field must go at the same position in both.
        dest.writeString(this.modelid);
        dest.writeString(this.modelname);
        dest.writeString(this.gearbox);
        dest.writeString(this.displacement);
    }

    /**
     * Strings are read by position only, so swapping any two reads would put, say, the gearbox
     * text into displacement without any error.
     */
    protected ModelBean(Parcel in) {
        this.modelid = in.readString();
        this.modelname = in.readString();
        this.gearbox = in.readString();
        this.displacement = in.readString();
    }

    public static final Creator<ModelBean> CREATOR = new Creator<ModelBean>() {
        @Override
        public ModelBean createFromParcel(Parcel source) {
            return new ModelBean(source);
        }

        @Override
        public ModelBean[] newArray(int size) {
            return new ModelBean[size];
        }
    };
}
