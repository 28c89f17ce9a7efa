/*
 * Holds one page of collected items as a list of CollectListItemInfo plus an int offset, and
 * carries both across Android parcels.
 */
package com.selvovel.xplan.commonbeans.collect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CollectListInfo  implements Parcelable  {
    public List<CollectListItemInfo> list;
    public int offset;

    /**
     * tag is not written to the parcel, so it is null in any copy rebuilt from one.
     */
    public String tag;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The typed list goes before offset and is read back the same way, each element through
        // CollectListItemInfo's own parcel methods.
        dest.writeTypedList(this.list);
        dest.writeInt(this.offset);
    }


    public CollectListInfo() {
    }

    protected CollectListInfo(Parcel in) {
        this.list = in.createTypedArrayList(CollectListItemInfo.CREATOR);
        this.offset = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollectListInfo> CREATOR = new Creator<CollectListInfo>() {
        @Override
        public CollectListInfo createFromParcel(Parcel source) {
            return new CollectListInfo(source);
        }

        @Override
        public CollectListInfo[] newArray(int size) {
            return new CollectListInfo[size];
        }
    };
}
