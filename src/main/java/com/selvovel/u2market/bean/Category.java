/*
 * Immutable pair of an id and a name that can cross component boundaries as a Parcel.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A body type picked in the category filter, returned to the advanced filter under "categry".
 */
public class Category implements Parcelable {
    private final String id;
    private final String name;

    public Category(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getid() {
        return id;
    }

    public String getname() {
        return name;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only two strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id then name; createFromParcel has to read the values back in exactly
        // that order.
        dest.writeString(id);
        dest.writeString(name);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            // Java evaluates arguments from left to right, so the first readString becomes id and
            // the second becomes name, which mirrors writeToParcel.
            return new Category(in.readString(), in.readString());
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
