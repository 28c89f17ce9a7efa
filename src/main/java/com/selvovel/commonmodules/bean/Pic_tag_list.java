/*
 * Holds one tag placed on a vehicle picture (an id, a display name, an x/y position and a
 * direction string) and passes it between Android components as a Parcelable. writeToParcel writes
 * the three strings first and then the two floats, and the Parcel constructor reads them back in
 * that same sequence, so the two must always change together. CREATOR rebuilds instances through
 * that constructor.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 车辆图片标签数据结构
 */
public class Pic_tag_list implements Parcelable {
	private String tagid;// 标签id
	private String tagname;// 标签名称
	private float x_pos;// x坐标位置
	private float y_pos;// y坐标位置
	private String x_direction;// 标签的展示方向，相对于ｘ方向

	public String getTagid() {
		return tagid;
	}

	public void setTagid(String tagid) {
		this.tagid = tagid;
	}

	public String getTagname() {
		return tagname;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

	public float getX_pos() {
		return x_pos;
	}

	public void setX_pos(float x_pos) {
		this.x_pos = x_pos;
	}

	public float getY_pos() {
		return y_pos;
	}

	public void setY_pos(float y_pos) {
		this.y_pos = y_pos;
	}

	public String getX_direction() {
		return x_direction;
	}

	public void setX_direction(String x_direction) {
		this.x_direction = x_direction;
	}

	@Override
	public String toString() {
		return "Pic_tag_list [tagid=" + tagid + ", tagname=" + tagname
				+ ", x_pos=" + x_pos + ", y_pos=" + y_pos + ", x_direction="
				+ x_direction + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(tagid);
		dest.writeString(tagname);
		// x_direction is written before the two floats, not in field-declaration order; the Parcel
		// constructor depends on exactly this sequence.
		dest.writeString(x_direction);
		dest.writeFloat(x_pos);
		dest.writeFloat(y_pos);
	}

	public static final Parcelable.Creator<Pic_tag_list> CREATOR = new Parcelable.Creator<Pic_tag_list>() {
		@Override
		public Pic_tag_list createFromParcel(Parcel source) {
			return new Pic_tag_list(source);
		}

		@Override
		public Pic_tag_list[] newArray(int size) {
			return new Pic_tag_list[size];
		}
	};

	/**
	 * Reads in the order writeToParcel wrote; any mismatch would put a string into the wrong field
	 * or misread the floats.
	 */
	public Pic_tag_list(Parcel source) {
		tagid = source.readString();
		tagname = source.readString();
		x_direction = source.readString();
		x_pos = source.readFloat();
		y_pos = source.readFloat();
	}

	/**
	 * Leaves strings null and positions 0, for filling through the setters.
	 */
	public Pic_tag_list() {
	}
}
