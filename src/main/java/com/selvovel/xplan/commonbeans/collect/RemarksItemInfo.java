/*
 * Describes one car-source tag, made of a name, an id and a selection flag; it compares tags by
 * name and id and carries them across Android parcels.
 */
package com.selvovel.xplan.commonbeans.collect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class RemarksItemInfo implements Parcelable {
    /**
     * 车源标签名称（1账号支持1/2/3年内过户 2车况支持有无大事故 3年检支持剩余半年以上验、新车验、180天验 4车况支持有无重大水淹火烧 5车况支持有无车门两侧对撞 6车况支持有无四轮定位，四个品牌</p> 7新车验：1个月内上牌、3个月内、 8服务&检测&售后支持/8服务&检测支持车均官方账号 9服务&检测&售后支持/9服务&检测支持红旗、沃尔沃、吉利、比亚迪 10售后支持/10售后支持发动机+变速箱 11售后支持/11售后支持发动机、大灯、车灯、空调  12售后支持/12售后支持发动机、大灯、ABS组件、倒车系统、传动系统、制动系统、助力转向16项 16售后支持/16售后支持 17检测报告/17排序时不显示，是否可以查看勾选
     */
    public String tname = "";
    public String tid = "";
    /**
     * 是否被选中
     */
    public boolean isSelect;

    /**
     * Equality uses only tname and tid, so two tags that differ just in isSelect are equal, and
     * list lookups such as contains or indexOf find a tag whatever its selection state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RemarksItemInfo that = (RemarksItemInfo) o;
        return Objects.equals(tname, that.tname) && Objects.equals(tid, that.tid);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, keeping the two consistent for HashSet
        // and HashMap use.
        return Objects.hash(tname, tid);
    }

    public RemarksItemInfo() {
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tname);
        dest.writeString(this.tid);
        // isSelect is parceled as one byte, 1 for true, and the reader treats any non-zero byte as
        // true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    protected RemarksItemInfo(Parcel in) {
        this.tname = in.readString();
        this.tid = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RemarksItemInfo> CREATOR = new Creator<RemarksItemInfo>() {
        @Override
        public RemarksItemInfo createFromParcel(Parcel source) {
            return new RemarksItemInfo(source);
        }

        @Override
        public RemarksItemInfo[] newArray(int size) {
            return new RemarksItemInfo[size];
        }
    };
}
