/*
 * Holds one image of a flaw report, with the image reference, its description, an index string and
 * two lists of flaw entries, and carries it across Android Parcel boundaries. Writing and reading
 * must use the same order: img, img_desc, pic_index, then flaw_descs, then flaw_on_img. CREATOR
 * sends every unparceling through the Parcel constructor, which rebuilds each list element with
 * its own class loader.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FlawImageBean implements Parcelable {

    private String img_desc;
    private String img;
    private String pic_index;
    private List<FlawPointDesc> flaw_descs;
    private List<FlawPointOnImg> flaw_on_img;

    public List<FlawPointOnImg> getFlaw_on_img() {
        return flaw_on_img;
    }

    public void setFlaw_on_img(List<FlawPointOnImg> flaw_on_img) {
        this.flaw_on_img = flaw_on_img;
    }

    public String getImg() {
        return img;
    }

    public String getImg_desc() {
        return img_desc;
    }

    public List<FlawPointDesc> getFlaw_descs() {
        return flaw_descs;
    }

    public String getPic_index() {
        return pic_index;
    }

    public void setPic_index(String pic_index) {
        this.pic_index = pic_index;
    }



    public static final Creator<FlawImageBean> CREATOR = new Creator<FlawImageBean>() {
        @Override
        public FlawImageBean createFromParcel(Parcel in) {
            return new FlawImageBean(in);
        }

        @Override
        public FlawImageBean[] newArray(int size) {
            return new FlawImageBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img);
        dest.writeString(this.img_desc);
        dest.writeString(this.pic_index);
        dest.writeList(this.flaw_descs);
        dest.writeList(this.flaw_on_img);
    }

    public FlawImageBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a Parcel has no field
     * names and a swap would put values in the wrong fields.
     */
    protected FlawImageBean(Parcel in) {
        this.img = in.readString();
        this.img_desc = in.readString();
        this.pic_index = in.readString();
        // readList appends to an existing list, so one is allocated first; after unparceling, both
        // list fields are therefore non-null even if the sender's lists were null.
        this.flaw_descs = new ArrayList<FlawPointDesc>();
        in.readList(this.flaw_descs, FlawPointDesc.class.getClassLoader());
        this.flaw_on_img = new ArrayList<FlawPointOnImg>();
        in.readList(this.flaw_on_img, FlawPointOnImg.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
