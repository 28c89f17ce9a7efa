/*
 * Holds one brand row for a list (brandid, brandname, brandimg, brandename and a selection state)
 * and carries it between Android components as a Parcelable. CREATOR hands each parcel to the
 * Parcel constructor, which reads the five strings back in the order writeToParcel wrote them.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 品牌实体类
 */
public class Brand implements Parcelable {

	/** 标题行itemType */
	public static final int TITLE = 0;
	/** 内容行itemType */
	public static final int CONTENT = 1;
	/** 默认是内容itemType */
	public int itemType = CONTENT;

	private String brandid;
	private String brandname;
	private String brandimg;
	private String brandename;

	/**
	 * Kept as free text. Nothing in this class restricts its values, and it is parceled after the
	 * four brand fields.
	 */
	private String selectState;

	public String getSelectState() {
		return selectState;
	}

	public void setSelectState(String selectState) {
		this.selectState = selectState;
	}

	public Brand() {
	}

	/**
	 * Fills only the id and the name. brandimg, brandename and selectState stay null until their
	 * setters run.
	 */
	public Brand(String brandid, String brandname) {
		super();
		this.brandid = brandid;
		this.brandname = brandname;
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

	// 用来创建自定义的Parcelable的对象
	public static final Parcelable.Creator<Brand> CREATOR = new Creator<Brand>() {

		@Override
		public Brand createFromParcel(Parcel source) {
			// 从Parcel容器中读取传递数据值，封装成Parcelable对象返回逻辑层
			return new Brand(source);
		}

		@Override
		public Brand[] newArray(int size) {
			return null;
		}

	};

	// 从Parcel容器中读取传递数据值
	public Brand(Parcel source) {
		super();
		// The reads must mirror writeToParcel one for one: brandid, brandname, brandimg,
		// brandename, selectState. Swapping any two silently moves values between fields. itemType
		// is not in the parcel, so an unparceled Brand is back to CONTENT.
		this.brandid = source.readString();
		this.brandname = source.readString();
		this.brandimg = source.readString();
		this.brandename = source.readString();
		this.selectState = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// 将数据写入到Parcel容器中进行传递
		dest.writeString(this.brandid);
		dest.writeString(this.brandname);
		dest.writeString(this.brandimg);
		dest.writeString(this.brandename);
		dest.writeString(this.selectState);
	}
}
