/*
 * Groups the car models of one year and passes the group across Parcels. The year is written first
 * and then the model list, and the Parcel constructor reads them back in the same order.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ModelList implements Parcelable {
    private String year;
    /**
     * Starts as an empty list so the Parcel constructor can fill it in place, and callers of the
     * no-argument constructor get an empty list rather than null.
     */
    private List<ModelBean> modellist=new ArrayList<>();

    public ModelList(){

    }

    public ModelList(Parcel in){
        this.year=in.readString();
        // readList appends into the existing list and needs ModelBean's class loader to rebuild
        // each element that writeList wrote.
        in.readList(modellist,ModelBean.class.getClassLoader());
    }

    public ModelList(String year, List<ModelBean> modellist) {
        this.year = year;
        // Keeps the caller's list object itself, so later changes through either reference show in
        // both.
        this.modellist = modellist;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public List<ModelBean> getModellist() {
        return modellist;
    }

    public void setModellist(List<ModelBean> modellist) {
        this.modellist = modellist;
    }

    @Override
    public String toString() {
        return "ModelList [year=" + year + ", modellist=" + modellist + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.year);
        dest.writeList(this.modellist);
    }

    public static final Creator<ModelList> CREATOR = new Creator<ModelList>() {
        @Override
        public ModelList createFromParcel(Parcel source) {
            return new ModelList(source);
        }

        @Override
        public ModelList[] newArray(int size) {
            return new ModelList[size];
        }
    };
}
