/*
 * Holds a clue detail record (customer name, mobile, a count and an offset, clue groups by date,
 * and credit data) and carries it across Android parcels. The outer bean writes its scalars, then
 * a typed list of CluesListBean, then the CreditBean. Each CluesListBean writes its date and a
 * generic list of ListBean, and each ListBean writes thirteen strings. Every Parcel constructor
 * reads fields in exactly the order writeToParcel wrote them, so adding, removing or reordering a
 * field must be done in both methods together.
 */
package com.selvovel.xplan.commonbeans.clue;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ClueDetailBean implements Parcelable {
    public int offset;
    public String customer_name;
    public String count;
    public String mobile;
    public List<CluesListBean> clues_list;

    public CreditBean credit_data;

    /**
     * Reads in write order: an int, three strings, a typed list, then a parcelable; a list written
     * as null comes back null from createTypedArrayList.
     */
    protected ClueDetailBean(Parcel in) {
        offset = in.readInt();
        customer_name = in.readString();
        count = in.readString();
        mobile = in.readString();
        clues_list = in.createTypedArrayList(CluesListBean.CREATOR);
        // readParcelable uses CreditBean's class loader to resolve the class name that
        // writeParcelable stored ahead of the fields; a null credit_data round-trips as null.
        credit_data = in.readParcelable(CreditBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(offset);
        dest.writeString(customer_name);
        dest.writeString(count);
        dest.writeString(mobile);
        // Writes each element through CluesListBean.writeToParcel without class names, which is
        // why the reader must supply CluesListBean.CREATOR.
        dest.writeTypedList(clues_list);
        dest.writeParcelable(credit_data, flags);
    }

    public ClueDetailBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClueDetailBean> CREATOR = new Creator<ClueDetailBean>() {
        @Override
        public ClueDetailBean createFromParcel(Parcel in) {
            return new ClueDetailBean(in);
        }

        @Override
        public ClueDetailBean[] newArray(int size) {
            return new ClueDetailBean[size];
        }
    };

    public static class CluesListBean implements  Parcelable{
        public String date;
        public List<ListBean> list;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(date);
            // writeList stores each ListBean together with its class name, unlike the typed list
            // one level up, so the reader has to pass a class loader.
            dest.writeList(list);
        }

        public CluesListBean() {
        }

        protected CluesListBean(Parcel in) {
            date = in.readString();
            // The list is created before reading, so list is non-null once this constructor
            // returns.
            list = new ArrayList<ListBean>();
            in.readList(list, ListBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CluesListBean> CREATOR = new Creator<CluesListBean>() {
            @Override
            public CluesListBean createFromParcel(Parcel in) {
                return new CluesListBean(in);
            }

            @Override
            public CluesListBean[] newArray(int size) {
                return new CluesListBean[size];
            }
        };

        public static class ListBean implements Parcelable {
            public String clues_id;
            public String status_text;
            public String carid;
            public String carname;
            public String carimg;
            public String carnotime;
            public String is_support_video;
            public String mileage;
            public String h5_url;
            public String clues_status;
            public String clues_status_text;
            public String is_del;
            public String price;

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Thirteen strings in a fixed order; the parcel constructor below must read them
                // in the same sequence, because the parcel holds no field names.
                dest.writeString(clues_id);
                dest.writeString(status_text);
                dest.writeString(carid);
                dest.writeString(carname);
                dest.writeString(carimg);
                dest.writeString(carnotime);
                dest.writeString(is_support_video);
                dest.writeString(mileage);
                dest.writeString(h5_url);
                dest.writeString(clues_status);
                dest.writeString(clues_status_text);
                dest.writeString(is_del);
                dest.writeString(price);
            }

            public ListBean() {
            }

            protected ListBean(Parcel in) {
                clues_id = in.readString();
                status_text = in.readString();
                carid = in.readString();
                carname = in.readString();
                carimg = in.readString();
                carnotime = in.readString();
                is_support_video = in.readString();
                mileage = in.readString();
                h5_url = in.readString();
                clues_status = in.readString();
                clues_status_text = in.readString();
                is_del = in.readString();
                price = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }
}
