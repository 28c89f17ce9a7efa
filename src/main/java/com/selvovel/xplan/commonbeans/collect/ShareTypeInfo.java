/*
 * Holds four boolean display switches and implements Parcelable: writeToParcel stores each as one
 * byte, 1 for true and 0 for false, and the protected Parcel constructor, reached through CREATOR,
 * reads them back treating any nonzero byte as true.
 */
package com.selvovel.xplan.commonbeans.collect;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareTypeInfo implements Parcelable {
    public static final Creator<ShareTypeInfo> CREATOR;
    //是否显示九宫格
    public boolean showWeixin9Gongge;
    //是否显示微信好友
    public boolean showWeixinHaoyou;
    //是否显示海报
    public boolean showWeixinHaibao;
    //是否显示朋友圈
    public boolean showWeixinPengyouquan;

    /**
     * Argument order is showWeixinHaoyou, showWeixinPengyouquan, showWeixinHaibao,
     * showWeixin9Gongge, not the field declaration order, so callers must pass values in this
     * order.
     */
    public ShareTypeInfo(boolean showWeixinHaoyou, boolean showWeixinPengyouquan, boolean showWeixinHaibao, boolean showWeixin9Gongge) {
        this.showWeixinHaoyou = showWeixinHaoyou;
        this.showWeixinPengyouquan = showWeixinPengyouquan;
        this.showWeixinHaibao = showWeixinHaibao;
        this.showWeixin9Gongge = showWeixin9Gongge;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes in exactly the order the Parcel constructor reads; a new field must be added at the
     * same position in both, or every later value shifts.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(this.showWeixinHaoyou ? (byte) 1 : 0);
        parcel.writeByte(this.showWeixinPengyouquan ? (byte) 1 : 0);
        parcel.writeByte(this.showWeixinHaibao ? (byte) 1 : 0);
        parcel.writeByte(this.showWeixin9Gongge ? (byte) 1 : 0);
    }

    static {
        // Built once in the static initializer; newArray returns an array of i null slots.
        CREATOR = new Creator<ShareTypeInfo>() {
            public ShareTypeInfo createFromParcel(Parcel parcel) {
                return new ShareTypeInfo(parcel);
            }

            public ShareTypeInfo[] newArray(int i) {
                return new ShareTypeInfo[i];
            }
        };
    }

    protected ShareTypeInfo(Parcel parcel) {
        this.showWeixinHaoyou = parcel.readByte() != 0;
        this.showWeixinPengyouquan = parcel.readByte() != 0;
        this.showWeixinHaibao = parcel.readByte() != 0;
        this.showWeixin9Gongge = parcel.readByte() != 0;
    }
}
