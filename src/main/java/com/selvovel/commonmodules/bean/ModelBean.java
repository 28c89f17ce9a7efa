/*
 * Describes one car model (id, name, gearbox, displacement) plus an itemType for list rows, and
 * moves between Android components as a Parcelable. The parcel holds the four strings in the order
 * modelid, modelname, gearbox, displacement, and the Parcel constructor reads them back in that
 * same order.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelBean implements Parcelable {

	/**
	 * Not written to the parcel, so a ModelBean rebuilt through CREATOR has itemType 0 whatever it
	 * held before.
	 */
	private int itemType;
	private String modelid;
	private String modelname;
	private String gearbox;
	private String displacement;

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
		return "ModelBean{" + "modelid='" + modelid + '\'' + ", modelname='" + modelname + '\'' + ", gearbox='" + gearbox + '\''
				+ ", displacement='" + displacement + '\'' + ", itemType=" + itemType + '}';
	}

	public ModelBean() {
	}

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
		dest.writeString(modelid);
		dest.writeString(modelname);
		dest.writeString(gearbox);
		dest.writeString(displacement);
	}

	/**
	 * Protected, so outside code goes through CREATOR. Adding a parceled field means adding its
	 * read here and its write in writeToParcel at the same position.
	 */
	protected ModelBean(Parcel in) {
		modelid = in.readString();
		modelname = in.readString();
		gearbox = in.readString();
		displacement = in.readString();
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
