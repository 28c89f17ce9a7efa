package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds a recommended series as three String ids and a name. They are parcelled in the order
 * series_name, series_id, brand_id, the reverse of declaration order.
 */
public class CarRecommendSerieBean implements Parcelable {
    public String brand_id;
    public String series_id;
    public String series_name;

    /**
     * Reads in reverse declaration order to match writeToParcel. Changing one method's order
     * without the other swaps brand_id and series_name.
     */
    protected CarRecommendSerieBean(Parcel in) {
        series_name = in.readString();
        series_id = in.readString();
        brand_id = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(series_name);
        dest.writeString(series_id);
        dest.writeString(brand_id);
    }

    /**
     * Returns 0 because only Strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CarRecommendSerieBean> CREATOR = new Creator<CarRecommendSerieBean>() {
        @Override
        public CarRecommendSerieBean createFromParcel(Parcel in) {
            return new CarRecommendSerieBean(in);
        }

        @Override
        public CarRecommendSerieBean[] newArray(int size) {
            return new CarRecommendSerieBean[size];
        }
    };
}
