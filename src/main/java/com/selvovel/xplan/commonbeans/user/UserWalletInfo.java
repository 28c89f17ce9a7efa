/*
 * Holds the wallet totals as strings, plus the user's bank cards, and lets Android parcel them.
 * writeToParcel writes total and arrival, then the card list with writeList, which tags each card
 * with its class so that readList can find Cards through its class loader. Cards defines equals
 * and hashCode over its identifying fields, so List.contains and indexOf match cards by value.
 */
package com.selvovel.xplan.commonbeans.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UserWalletInfo implements Parcelable {

    /**
     * total : 387.08
     * arrival : 0.00
     */

    public String total;
    public String arrival;
    public List<Cards> cards;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
        dest.writeString(this.arrival);
        // Unlike writeTypedList, writeList writes each element as a tagged value, so the reading
        // side needs a class loader rather than a CREATOR.
        dest.writeList(this.cards);
    }

    public UserWalletInfo() {
    }

    protected UserWalletInfo(Parcel in) {
        this.total = in.readString();
        this.arrival = in.readString();
        // A fresh list is created first because readList adds into an existing list instead of
        // returning a new one.
        this.cards = new ArrayList<Cards>();
        in.readList(this.cards, Cards.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserWalletInfo> CREATOR = new Parcelable.Creator<UserWalletInfo>() {
        @Override
        public UserWalletInfo createFromParcel(Parcel source) {
            return new UserWalletInfo(source);
        }

        @Override
        public UserWalletInfo[] newArray(int size) {
            return new UserWalletInfo[size];
        }
    };

    public static class Cards implements Parcelable {
        /**
         * id : 7219
         * bank : 中国工商银行
         * type : 2
         */

        public String id;
        public String bank;
        public String card_no;
        public String type;
        public String qb_bankicon;
        public String tx_bankicon;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.bank);
            dest.writeString(this.card_no);
            dest.writeString(this.type);
            dest.writeString(this.qb_bankicon);
            dest.writeString(this.tx_bankicon);
        }

        public Cards() {
        }

        protected Cards(Parcel in) {
            this.id = in.readString();
            this.bank = in.readString();
            this.card_no = in.readString();
            this.type = in.readString();
            this.qb_bankicon = in.readString();
            this.tx_bankicon = in.readString();
        }

        public static final Parcelable.Creator<Cards> CREATOR = new Parcelable.Creator<Cards>() {
            @Override
            public Cards createFromParcel(Parcel source) {
                return new Cards(source);
            }

            @Override
            public Cards[] newArray(int size) {
                return new Cards[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            // Compares id, bank, card_no and type but ignores the two icon URLs, so two cards that
            // differ only in their icons are equal. Objects.equals treats two nulls as equal.
            if (this == o) return true;
            if (!(o instanceof Cards)) return false;
            Cards cards = (Cards) o;
            return Objects.equals(id, cards.id) &&
                    Objects.equals(bank, cards.bank) &&
                    Objects.equals(card_no, cards.card_no) &&
                    Objects.equals(type, cards.type);
        }

        @Override
        public int hashCode() {
            // Hashes the same four fields that equals compares, so equal cards always produce the
            // same hash code.
            return Objects.hash(id, bank, card_no, type);
        }
    }
}
