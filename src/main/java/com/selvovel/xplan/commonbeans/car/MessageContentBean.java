/*
 * Holds the text content of one message and moves it through an Android Parcel. writeToParcel and
 * the Parcel constructor, reached through CREATOR, handle nine strings in the same fixed order.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageContentBean implements Parcelable {

    public String price;
    public String content;
    public String source;
    public String order_completed_date;
    public String orderid;
    public String is_financial;
    public String financial;
    public String create_time;
    public String failtext;

    /**
     * This is the only declared constructor, so new instances come from a Parcel, from this
     * package or from a subclass. Each read must stay aligned with the matching write in
     * writeToParcel, because adding a field to one side only shifts every later value.
     */
    protected MessageContentBean(Parcel in) {
        price = in.readString();
        content = in.readString();
        source = in.readString();
        order_completed_date = in.readString();
        orderid = in.readString();
        is_financial = in.readString();
        financial = in.readString();
        create_time = in.readString();
        failtext = in.readString();
    }

    public static final Creator<MessageContentBean> CREATOR = new Creator<MessageContentBean>() {
        @Override
        public MessageContentBean createFromParcel(Parcel in) {
            return new MessageContentBean(in);
        }

        @Override
        public MessageContentBean[] newArray(int size) {
            return new MessageContentBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(price);
        dest.writeString(content);
        dest.writeString(source);
        dest.writeString(order_completed_date);
        dest.writeString(orderid);
        dest.writeString(is_financial);
        dest.writeString(financial);
        dest.writeString(create_time);
        dest.writeString(failtext);
    }
}
