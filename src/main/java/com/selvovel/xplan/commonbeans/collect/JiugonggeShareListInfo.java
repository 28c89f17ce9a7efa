/*
 * Holds a list of grid pictures for sharing, a map of picture titles and a label-display switch,
 * and carries them across Android parcels. The picture list is written as a typed list, then the
 * map as a count followed by key and value string pairs, then the int switch. The parcel
 * constructor reads the same sequence back.
 */
package com.selvovel.xplan.commonbeans.collect;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JiugonggeShareListInfo implements Parcelable {
    public List<JiugonggeItemInfo> pic_list;
    public Map<String, String> pic_title;
    /**
     * 是否仅显示 外观 和 瑕疵 两类 1 是 2 否
     */
    public int is_show_pic_label;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.pic_list);
        // pic_title must be non-null here because its size is read directly; a map of two entries
        // writes 2, then key1, value1, key2, value2.
        dest.writeInt(this.pic_title.size());
        for (Map.Entry<String, String> entry : this.pic_title.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeInt(this.is_show_pic_label);
    }

    public JiugonggeShareListInfo() {
    }

    protected JiugonggeShareListInfo(Parcel in) {
        this.pic_list = in.createTypedArrayList(JiugonggeItemInfo.CREATOR);
        int pic_titleSize = in.readInt();
        // The stored count sizes a new HashMap, so the entry order of the writer's map is not
        // kept.
        this.pic_title = new HashMap<String, String>(pic_titleSize);
        for (int i = 0; i < pic_titleSize; i++) {
            String key = in.readString();
            String value = in.readString();
            this.pic_title.put(key, value);
        }
        this.is_show_pic_label = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<JiugonggeShareListInfo> CREATOR = new Creator<JiugonggeShareListInfo>() {
        @Override
        public JiugonggeShareListInfo createFromParcel(Parcel source) {
            return new JiugonggeShareListInfo(source);
        }

        @Override
        public JiugonggeShareListInfo[] newArray(int size) {
            return new JiugonggeShareListInfo[size];
        }
    };
}
