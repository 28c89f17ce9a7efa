/*
 * Carries a named price range whose bounds stay as strings, sent across Parcels through CREATOR.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceBean implements Parcelable {
    public String name;
    public String pricemin;
    public String pricemax;

    /**
     * pricemin and pricemax are stored as given, with no parsing or range check here.
     */
    public PriceBean(String name, String pricemin, String pricemax) {
        this.name = name;
        this.pricemin = pricemin;
        this.pricemax = pricemax;
    }

    protected PriceBean(Parcel in) {
        name = in.readString();
        pricemin = in.readString();
        pricemax = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as name, pricemin, pricemax; the Parcel constructor must read them in this order
        // or the bounds would swap places.
        dest.writeString(name);
        dest.writeString(pricemin);
        dest.writeString(pricemax);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PriceBean> CREATOR = new Parcelable.Creator<PriceBean>() {
        @Override
        public PriceBean createFromParcel(Parcel in) {
            return new PriceBean(in);
        }

        @Override
        public PriceBean[] newArray(int size) {
            return new PriceBean[size];
        }
    };
}
