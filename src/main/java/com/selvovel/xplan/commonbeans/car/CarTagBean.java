package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a single String flag. CarListBean writes it into its own parcel through writeParcelable.
 */
public class CarTagBean implements Parcelable {

    public String is_today_promotion_sale;


    /**
     * Reads the one field written by writeToParcel. Any new field needs a matching read and write
     * in the same position.
     */
    protected CarTagBean(Parcel in) {
        is_today_promotion_sale = in.readString();
    }

    /**
     * Used through readParcelable in CarListBean, which passes this class's loader.
     */
    public static final Creator<CarTagBean> CREATOR = new Creator<CarTagBean>() {
        @Override
        public CarTagBean createFromParcel(Parcel in) {
            return new CarTagBean(in);
        }

        @Override
        public CarTagBean[] newArray(int size) {
            return new CarTagBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(is_today_promotion_sale);
    }
}
