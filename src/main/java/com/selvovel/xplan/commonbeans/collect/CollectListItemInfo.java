/*
 * Holds one collected car and carries all of its fields across Android parcels: ids, image, name,
 * plate date, mileage, price, several status strings, a list of RemarksItemInfo tags, share fields
 * and two multi-select UI flags. writeToParcel and the parcel constructor walk the same twenty
 * fields in the same order, with the tag list nested in the middle of the strings and the two
 * booleans last.
 */
package com.selvovel.xplan.commonbeans.collect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CollectListItemInfo implements Parcelable {
    /**
     * carimg       车图片
     * carname      车名称
     * carnotime    车牌日期
     * mileage      里程数
     * price        保障价格
     * certified    认证信息（0代表未认证，1代表认证）
     * chao         是否超越
     */

    public String id;
    public String carid;
    public String carimg;
    public String carname;
    public String carnotime;
    public String mileage;
    public String price;
    public String certified;
    public String chao;
    /**
     * 推荐
     */
    public String tui;
    public String level;
    public String status;
    /**
     * 车源描述
     */
    public List<RemarksItemInfo> tag;
    /**
     * 是否有视频	is_support_video		视频icon:车卡片右上角，展示小视频icon:弹出层 cad页面，仅有视频没有BI展示大视频icon:弹出层 cad页面，同时有视频和BI展示大视频icon、展示BI 角标 区分正常车源文案（3.0的话icon、BI角标没有创意图）
     */
    public String is_support_video;
    /**
     * 是否为一成示例车源(0:否;1:是)
     */
    public String is_yicheng_pay;
    public String detail_share_url;
    public String detail_share_title;
    public String detail_share_subtitle;

    /**
     * 该车源是否处于选择状态(是否出现单选框)
     */
    public boolean selectState;
    /**
     * 该车源是否被选中(单选框是否被选中)
     */
    public boolean checked;

    /**
     * Leaves every string and the tag list null and both flags false.
     */
    public CollectListItemInfo() {
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.carid);
        dest.writeString(this.carimg);
        dest.writeString(this.carname);
        dest.writeString(this.carnotime);
        dest.writeString(this.mileage);
        dest.writeString(this.price);
        dest.writeString(this.certified);
        dest.writeString(this.chao);
        dest.writeString(this.tui);
        dest.writeString(this.level);
        dest.writeString(this.status);
        // Tags are written as a typed list in the middle of the string run; the reader must call
        // createTypedArrayList with RemarksItemInfo.CREATOR at the same point, or every later
        // string shifts by one slot.
        dest.writeTypedList(this.tag);
        dest.writeString(this.is_support_video);
        dest.writeString(this.is_yicheng_pay);
        dest.writeString(this.detail_share_url);
        dest.writeString(this.detail_share_title);
        dest.writeString(this.detail_share_subtitle);
        // Each flag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.selectState ? (byte) 1 : (byte) 0);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected CollectListItemInfo(Parcel in) {
        this.id = in.readString();
        this.carid = in.readString();
        this.carimg = in.readString();
        this.carname = in.readString();
        this.carnotime = in.readString();
        this.mileage = in.readString();
        this.price = in.readString();
        this.certified = in.readString();
        this.chao = in.readString();
        this.tui = in.readString();
        this.level = in.readString();
        this.status = in.readString();
        // A tag list written as null comes back null, while an empty list comes back empty.
        this.tag = in.createTypedArrayList(RemarksItemInfo.CREATOR);
        this.is_support_video = in.readString();
        this.is_yicheng_pay = in.readString();
        this.detail_share_url = in.readString();
        this.detail_share_title = in.readString();
        this.detail_share_subtitle = in.readString();
        // Any non-zero byte reads as true: with checked written as 1 this yields true, and with 0
        // it yields false.
        this.selectState = in.readByte() != 0;
        this.checked = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollectListItemInfo> CREATOR = new Creator<CollectListItemInfo>() {
        @Override
        public CollectListItemInfo createFromParcel(Parcel source) {
            return new CollectListItemInfo(source);
        }

        @Override
        public CollectListItemInfo[] newArray(int size) {
            return new CollectListItemInfo[size];
        }
    };
}
