/*
 * Holds one commission record as seven strings that Android can parcel: amount, car name,
 * completion time, order id, source, a financial flag and its detail. writeToParcel writes the
 * fields in declaration order, and the Parcel constructor, reached through CREATOR, reads them in
 * that same order.
 */
package com.selvovel.xplan.commonbeans.user;

import android.os.Parcel;
import android.os.Parcelable;

public class CommissionDetailBean implements Parcelable {

    /**
     * amount : 12
     * carname : 价格
     * order_completed_date : 20180622111111
     * orderid : e8ce13fe-56d6-44e9-b8f5-1f099a97d70b-1506468695
     * source : 1
     * is_financial : 1
     * financial : [{"amount":"8","completion_amount":"0","desc":"金融平台返利","share_type":"4","start_time":"20190114174851","state":"0"},{"amount":"20","completion_amount":"12","desc":"订单首付款达到10000元","share_type":"2","start_time":"0","state":"1"}]
     */

    public String amount;
    public String carname;
    public String order_completed_date;
    public String orderid;
    public String source;
    public String is_financial;
    /**
     * Declared as a String, so the array in the sample above stays as one piece of text. The
     * parcel code moves it unchanged, and nothing here splits it into entries.
     */
    public String financial;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.carname);
        dest.writeString(this.order_completed_date);
        dest.writeString(this.orderid);
        dest.writeString(this.source);
        dest.writeString(this.is_financial);
        dest.writeString(this.financial);
    }

    public CommissionDetailBean() {
    }

    /**
     * Must keep the write order. Reading financial before is_financial, for example, would swap
     * their values without raising any error.
     */
    protected CommissionDetailBean(Parcel in) {
        this.amount = in.readString();
        this.carname = in.readString();
        this.order_completed_date = in.readString();
        this.orderid = in.readString();
        this.source = in.readString();
        this.is_financial = in.readString();
        this.financial = in.readString();
    }

    public static final Parcelable.Creator<CommissionDetailBean> CREATOR = new Parcelable.Creator<CommissionDetailBean>() {
        @Override
        public CommissionDetailBean createFromParcel(Parcel source) {
            return new CommissionDetailBean(source);
        }

        @Override
        public CommissionDetailBean[] newArray(int size) {
            return new CommissionDetailBean[size];
        }
    };
}
