/*
 * Carries four string values (modeid, modename, public_price, price_text) and implements
 * Parcelable so an instance can be flattened into an Android Parcel and rebuilt. A Parcel stores
 * values by position, not by name, so writeToParcel and the Parcel constructor must handle the
 * four fields in the same order.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ModelItemBean implements Parcelable {
	private String modeid;
	private String modename;
	private String public_price;
	private String price_text;


	/**
	 * Android looks up this static CREATOR to rebuild instances. It hands each Parcel to the
	 * protected constructor and sizes arrays for batches.
	 */
	public static final Creator<ModelItemBean> CREATOR = new Creator<ModelItemBean>() {
		@Override
		public ModelItemBean createFromParcel(Parcel in) {
			return new ModelItemBean(in);
		}

		@Override
		public ModelItemBean[] newArray(int size) {
			return new ModelItemBean[size];
		}
	};

	public String getModeid() {
		return modeid;
	}

	public void setModeid(String modeid) {
		this.modeid = modeid;
	}

	public String getModename() {
		return modename;
	}

	public void setModename(String modename) {
		this.modename = modename;
	}

	public String getPrice_text() {
		return price_text;
	}

	public void setPrice_text(String price_text) {
		this.price_text = price_text;
	}

	public String getPublic_price() {
		return public_price;
	}

	public void setPublic_price(String public_price) {
		this.public_price = public_price;
	}

	@Override
	public int describeContents() {
		// Returns 0 because only strings are written and no file descriptors are carried.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.modeid);
		dest.writeString(this.modename);
		dest.writeString(this.public_price);
		dest.writeString(this.price_text);
	}

	/**
	 * Reads in exactly the order writeToParcel wrote. Swapping two reads would not fail; it would
	 * silently put one value into another field.
	 */
	protected ModelItemBean(Parcel in) {
		this.modeid = in.readString();
		this.modename = in.readString();
		this.public_price = in.readString();
		this.price_text = in.readString();
	}

	public ModelItemBean(String modeid, String modename, String public_price, String price_text) {
		this.modeid = modeid;
		this.modename = modename;
		this.public_price = public_price;
		this.price_text = price_text;
	}
}
