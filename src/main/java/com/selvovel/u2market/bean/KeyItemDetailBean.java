/*
 * Node of a tree of key items: sub_data holds children of the same type, and desc_list and size
 * hold XiaCiDescBean and TabVideoSize entries. Parceling writes fourteen scalar values, then the
 * three lists, and parceling a node recurses into its children through writeList. itemid, videoid
 * and playstatus are not parceled, so an unparceled copy has them at 0. Changing a field's Parcel
 * position requires the same change in writeToParcel and in the Parcel constructor.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class KeyItemDetailBean implements Parcelable {

    private String name;
    private int cat_type;
    private String normal_item_90;
    private String flaw_item_90;
    private String total_item;
    private String flaw_item;
    private String desc;
    private String desc_n;
    private String key;
    private int time;
    private int end_time;
    private int status;
    private int expand;
    private int groupid;
    /**
     * Not written to the Parcel, like videoid and playstatus.
     */
    private int itemid;
    private int videoid;
    private int playstatus;
    /**
     * Children of the same type; nesting depth is limited only by the data.
     */
    private List<KeyItemDetailBean> sub_data;
    private List<XiaCiDescBean> desc_list;
    private List<TabVideoSize> size;

    public String getName() {
        return name;
    }

    /**
     * Returns cat_type under the name getType.
     */
    public int getType() {
        return cat_type;
    }

    public String getTotal_item() {
        return total_item;
    }

    public String getFlaw_item() {
        return flaw_item;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public List<KeyItemDetailBean> getSub_data() {
        return sub_data;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExpand() {
        return expand;
    }

    public void setExpand(int expand) {
        this.expand = expand;
    }

    public int getGroupid() {
        return groupid;
    }

    public void setGroupid(int groupid) {
        this.groupid = groupid;
    }

    public int getItemid() {
        return itemid;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public int getVideoid() {
        return videoid;
    }

    public void setVideoid(int videoid) {
        this.videoid = videoid;
    }

    public void setDesc_list(List<XiaCiDescBean> desc_list) {
        this.desc_list = desc_list;
    }

    public List<XiaCiDescBean> getDesc_list() {
        return desc_list;
    }

    public void setSize(List<TabVideoSize> size) {
        this.size = size;
    }

    public List<TabVideoSize> getSize() {
        return size;
    }


    public int getPlaystatus() {
        return playstatus;
    }

    public void setPlaystatus(int playstatus) {
        this.playstatus = playstatus;
    }


    /**
     * Sets seven fields; end_time, the string descriptions, expand, groupid and the three lists
     * keep their defaults (0 or null) until setters assign them.
     */
    public KeyItemDetailBean(String name, int cat_type, String total_item, String flaw_item, int time, int status, String key) {
        this.name = name;
        this.cat_type = cat_type;
        this.total_item = total_item;
        this.flaw_item = flaw_item;
        this.time = time;
        this.status = status;
        this.key = key;
    }



    public static final Creator<KeyItemDetailBean> CREATOR = new Creator<KeyItemDetailBean>() {
        @Override
        public KeyItemDetailBean createFromParcel(Parcel in) {
            return new KeyItemDetailBean(in);
        }

        @Override
        public KeyItemDetailBean[] newArray(int size) {
            return new KeyItemDetailBean[size];
        }
    };



    /**
     * Order: name, cat_type, total_item, flaw_item, time, end_time, normal_item_90, flaw_item_90,
     * desc, desc_n, status, key, expand, groupid, then the lists. The scalars do not follow the
     * field declaration order, so the order of the write calls is the only reference.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.cat_type);
        dest.writeString(this.total_item);
        dest.writeString(this.flaw_item);
        dest.writeInt(this.time);
        dest.writeInt(this.end_time);
        dest.writeString(this.normal_item_90);
        dest.writeString(this.flaw_item_90);
        dest.writeString(this.desc);
        dest.writeString(this.desc_n);
        dest.writeInt(this.status);
        dest.writeString(this.key);
        dest.writeInt(this.expand);
        dest.writeInt(this.groupid);
        // Each child node is written through its own writeToParcel, so the whole subtree goes into
        // the same Parcel.
        dest.writeList(this.sub_data);
        dest.writeList(this.desc_list);
        dest.writeList(this.size);
    }

    /**
     * Reads back in exactly the write order; for example, the int read after time is end_time, not
     * status.
     */
    protected KeyItemDetailBean(Parcel in) {
        this.name = in.readString();
        this.cat_type = in.readInt();
        this.total_item = in.readString();
        this.flaw_item = in.readString();
        this.time = in.readInt();
        this.end_time = in.readInt();
        this.normal_item_90 = in.readString();
        this.flaw_item_90 = in.readString();
        this.desc = in.readString();
        this.desc_n = in.readString();
        this.status = in.readInt();
        this.key = in.readString();
        this.expand = in.readInt();
        this.groupid = in.readInt();
        // Each list is allocated before readList appends to it, so all three are non-null after
        // unparceling, even if the sender's were null.
        this.sub_data = new ArrayList<KeyItemDetailBean>();
        in.readList(this.sub_data, KeyItemDetailBean.class.getClassLoader());
        this.desc_list = new ArrayList<XiaCiDescBean>();
        in.readList(this.desc_list, XiaCiDescBean.class.getClassLoader());
        this.size = new ArrayList<TabVideoSize>();
        in.readList(this.size, TabVideoSize.class.getClassLoader());
    }


    public String getFlaw_item_90() {
        return flaw_item_90;
    }

    public void setFlaw_item_90(String flaw_item_90) {
        this.flaw_item_90 = flaw_item_90;
    }

    public String getNormal_item_90() {
        return normal_item_90;
    }

    public void setNormal_item_90(String normal_item_90) {
        this.normal_item_90 = normal_item_90;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc_n() {
        return desc_n;
    }

    public void setDesc_n(String desc_n) {
        this.desc_n = desc_n;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
