/*
 * Carries one car order's fields (status, car listing details, price and a web link) and lets
 * Android pass it between components as a Parcelable. writeToParcel writes the nine strings in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.selvovel.xplan.commonbeans.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderBean implements Parcelable {
    public String order_id;//订单ID
    /**
     * Held as a String rather than a number, so these status codes are compared as text, for
     * example "30".
     */
    public String order_status;// 订单状态（30：待分销 40：已取消 45：已拒绝50：待初审 60：待初审结果 70：待终审 80：待终审结果 90：待客户签字 100：待发车 110：发车中   120：已完成）
    public String carimg;// 车源图片
    public String carname;// 车源名称
    public String carid;// 车source_id
    public String carnotime;// 车源编号
    public String mileage;// 里程数
    public String price;// 购车价格
    public String h5_url;//跳转到付款、申请金融的地址


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.order_status);
        dest.writeString(this.carimg);
        dest.writeString(this.carname);
        dest.writeString(this.carid);
        dest.writeString(this.carnotime);
        dest.writeString(this.mileage);
        dest.writeString(this.price);
        dest.writeString(this.h5_url);
    }

    public OrderBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding or moving a field in one
     * method without the other shifts every later value.
     */
    protected OrderBean(Parcel in) {
        this.order_id = in.readString();
        this.order_status = in.readString();
        this.carimg = in.readString();
        this.carname = in.readString();
        this.carid = in.readString();
        this.carnotime = in.readString();
        this.mileage = in.readString();
        this.price = in.readString();
        this.h5_url = in.readString();
    }

    public static final Parcelable.Creator<OrderBean> CREATOR = new Parcelable.Creator<OrderBean>() {
        @Override
        public OrderBean createFromParcel(Parcel source) {
            return new OrderBean(source);
        }

        @Override
        public OrderBean[] newArray(int size) {
            return new OrderBean[size];
        }
    };
}
