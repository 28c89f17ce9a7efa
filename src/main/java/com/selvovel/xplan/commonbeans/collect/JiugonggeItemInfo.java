/*
 * Describes one grid picture (id, source URLs at several sizes and a type) and carries it across
 * Android parcels; JiugonggeShareListInfo nests a list of these.
 */
package com.selvovel.xplan.commonbeans.collect;

import android.os.Parcel;
import android.os.Parcelable;

public class JiugonggeItemInfo implements Parcelable {
    public String picid;
    public String pic;
    public String pic_src;
    public String pic_src_big;
    public String pic_src_small;
    public String pic_type;

    /**
     * 是否选中（不写入 Parcel）
     */
    public boolean selected;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picid);
        dest.writeString(this.pic);
        dest.writeString(this.pic_src);
        dest.writeString(this.pic_src_big);
        dest.writeString(this.pic_src_small);
        dest.writeString(this.pic_type);
    }

    public JiugonggeItemInfo() {
    }

    /**
     * Reads the six strings in the order writeToParcel wrote them, so a change to one method needs
     * the same change in the other.
     */
    protected JiugonggeItemInfo(Parcel in) {
        this.picid = in.readString();
        this.pic = in.readString();
        this.pic_src = in.readString();
        this.pic_src_big = in.readString();
        this.pic_src_small = in.readString();
        this.pic_type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JiugonggeItemInfo> CREATOR = new Creator<JiugonggeItemInfo>() {
        @Override
        public JiugonggeItemInfo createFromParcel(Parcel source) {
            return new JiugonggeItemInfo(source);
        }

        @Override
        public JiugonggeItemInfo[] newArray(int size) {
            return new JiugonggeItemInfo[size];
        }
    };
}
