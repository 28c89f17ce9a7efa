/*
 * Models a paged bill history as three nested Parcelables. The top level holds a page offset and a
 * list of months, and each BillBean holds a month label, its income and a list of BillItem
 * entries. Each level writes its own fields and then its child list with writeTypedList, and its
 * Parcel constructor reads them back in the same order, rebuilding the children through the
 * child's CREATOR. For the sample in the header, bill holds two BillBean entries, each with two
 * BillItem entries.
 */
package com.selvovel.xplan.commonbeans.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class UserBillBean implements Parcelable {

    /**
     * offset : 1
     * bill : [{"month":"2019-01","income":"390641.84","list":[{"rid":"13","amount":"391.64","type":"1","time":"2","title":"111"},{"rid":"12","amount":"350.2","type":"1","time":"2","title":"111"}]},{"month":"2018-12","income":"1510.53","list":[{"rid":"11","amount":"560.33","type":"1","time":"2","title":"111"},{"rid":"10","amount":"950.2","type":"2","time":"2","title":"111"}]}]
     */

    public int offset;
    public List<BillBean> bill;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.offset);
        // writeTypedList writes each element's fields without its class name, so the reader must
        // name the element type. That is why the constructor passes BillBean.CREATOR.
        dest.writeTypedList(this.bill);
    }

    public UserBillBean() {
    }

    protected UserBillBean(Parcel in) {
        this.offset = in.readInt();
        // Builds a new ArrayList by calling BillBean.CREATOR once for each written element. A list
        // written as null reads back as null.
        this.bill = in.createTypedArrayList(BillBean.CREATOR);
    }

    public static final Parcelable.Creator<UserBillBean> CREATOR = new Parcelable.Creator<UserBillBean>() {
        @Override
        public UserBillBean createFromParcel(Parcel source) {
            return new UserBillBean(source);
        }

        @Override
        public UserBillBean[] newArray(int size) {
            return new UserBillBean[size];
        }
    };

    /**
     * Holds one month's summary: the month label, the income as text, and the entries that make it
     * up. Amounts stay as strings, so nothing here adds up the items to check them against income.
     */
    public static class BillBean implements Parcelable {
        /**
         * month : 2019-01
         * income : 390641.84
         * list : [{"rid":"13","amount":"391.64","type":"1","time":"2","title":"111"},{"rid":"12","amount":"350.2","type":"1","time":"2","title":"111"}]
         */

        public String month;
        public String income;
        public List<BillItem> list;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.month);
            dest.writeString(this.income);
            dest.writeTypedList(this.list);
        }

        public BillBean() {
        }

        protected BillBean(Parcel in) {
            this.month = in.readString();
            this.income = in.readString();
            // Reads the nested list last because writeToParcel writes it after month and income.
            this.list = in.createTypedArrayList(BillItem.CREATOR);
        }

        public static final Parcelable.Creator<BillBean> CREATOR = new Parcelable.Creator<BillBean>() {
            @Override
            public BillBean createFromParcel(Parcel source) {
                return new BillBean(source);
            }

            @Override
            public BillBean[] newArray(int size) {
                return new BillBean[size];
            }
        };

        /**
         * Holds one bill entry; all five fields are strings, written and read in declaration
         * order.
         */
        public static class BillItem implements Parcelable {
            /**
             * rid : 13
             * amount : 391.64
             * type : 1
             * time : 2
             * title : 111
             */

            public String rid;
            public String amount;
            public String type;
            public String time;
            public String title;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.rid);
                dest.writeString(this.amount);
                dest.writeString(this.type);
                dest.writeString(this.time);
                dest.writeString(this.title);
            }

            public BillItem() {
            }

            /**
             * Reads rid, amount, type, time and title in the order writeToParcel wrote them.
             * Moving any line changes which value lands in which field.
             */
            protected BillItem(Parcel in) {
                this.rid = in.readString();
                this.amount = in.readString();
                this.type = in.readString();
                this.time = in.readString();
                this.title = in.readString();
            }

            public static final Parcelable.Creator<BillItem> CREATOR = new Parcelable.Creator<BillItem>() {
                @Override
                public BillItem createFromParcel(Parcel source) {
                    return new BillItem(source);
                }

                @Override
                public BillItem[] newArray(int size) {
                    return new BillItem[size];
                }
            };
        }
    }
}
