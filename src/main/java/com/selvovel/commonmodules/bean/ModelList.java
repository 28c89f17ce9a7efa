/*
 * Groups the models of one year and passes the group between Android components as a Parcelable.
 * writeToParcel emits the year and then the list, and the Parcel constructor reads them back in
 * that order into the list the field initializer already created.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ModelList implements Parcelable {

	private String year;

	private List<ModelBean> modellist = new ArrayList<ModelBean>();

	public ModelList() {
	}

	public ModelList(Parcel source) {
		this.year = source.readString();
		// readList needs ModelBean's class loader to find each element's CREATOR. It appends into
		// modellist, which is non-null here because field initializers run before this body.
		source.readList(modellist, ModelBean.class.getClassLoader());
	}

	public ModelList(String year,
			List<ModelBean> modellist) {
		super();
		this.year = year;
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

	public void setModellist(List<ModelBean> modelbean) {
		this.modellist = modelbean;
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
    public static final Parcelable.Creator<ModelList> CREATOR
    = new Parcelable.Creator<ModelList>() {
        public ModelList createFromParcel(Parcel source) {
            return new ModelList(source);
        }
        public ModelList[] newArray(int size) {
            return null;
        }
    };
}
