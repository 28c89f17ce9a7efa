/*
 * Keeps one search suggestion as keyword, total and query strings, parceled in that order through
 * CREATOR.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchTipsBean implements Parcelable {
    public String keyword, total, query;

    public SearchTipsBean(Parcel in) {
        keyword = in.readString();
        total = in.readString();
        query = in.readString();
    }

    /**
     * total is kept as text, so any count it holds is neither checked nor converted.
     */
    public SearchTipsBean(String keyword, String total, String query) {
        this.keyword = keyword;
        this.total = total;
        this.query = query;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly, because Parcel strings carry
        // no field names.
        dest.writeString(keyword);
        dest.writeString(total);
        dest.writeString(query);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SearchTipsBean> CREATOR = new Parcelable.Creator<SearchTipsBean>() {
        @Override
        public SearchTipsBean createFromParcel(Parcel in) {
            return new SearchTipsBean(in);
        }

        @Override
        public SearchTipsBean[] newArray(int size) {
            return new SearchTipsBean[size];
        }
    };
}
