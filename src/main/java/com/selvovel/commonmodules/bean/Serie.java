/*
 * Describes one vehicle series row that is either a title row or a content row, with id, name,
 * head picture, counter, type, model list, gearbox list, displacement list, selection state and
 * scid. The constructors fill different subsets of fields and leave the rest at their defaults. It
 * is Parcelable: writeToParcel and the Parcel constructor handle fields in one shared order, and
 * itemType is not part of it, so an unparceled instance always comes back as TYPE_CONTENT.
 */
package com.selvovel.commonmodules.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Serie implements Parcelable {

    public static final int TYPE_TITLE = 1;// title类型的数据
    public static final int TYPE_CONTENT = 2;// 车型类型的数据

    private String series_type; // 车系类型
    private String serieid; // 车系id
    private String seriename; // 车系名称
    private String head_pic; // 车系头图URL
    private String counter; // 计数
    private String scid;

    /**
     * Public field defaulting to TYPE_CONTENT; any int is accepted, not just the two constants.
     */
    public int itemType = TYPE_CONTENT;

    /**
     * model and displacement_list start as empty lists but gearbox_list starts null; constructors
     * that take a model replace it with the argument, which may itself be null.
     */
    private List<ModelList> model = new ArrayList<>(); // 车型

    private List<GearBox> gearbox_list; // 变速箱

    private List<String> displacement_list = new ArrayList<>(); // 排量

    private String selectState; // 车系选择状态

    public Serie() {
    }

    /**
     * itemType keeps its TYPE_CONTENT default.
     */
    public Serie(String serieid, String seriename, String counter, List<ModelList> model) {
        this.serieid = serieid;
        this.seriename = seriename;
        this.counter = counter;
        this.model = model;
    }

    public Serie(String serieid, String seriename, String head_pic, String counter, List<ModelList> model, int itemType, String series_type) {
        this.serieid = serieid;
        this.seriename = seriename;
        this.head_pic = head_pic;
        this.counter = counter;
        this.model = model;
        this.itemType = itemType;
        this.series_type = series_type;
    }

    /**
     * Keeps the default empty model list and TYPE_CONTENT.
     */
    public Serie(String serieid, String seriename, String series_type) {
        this.serieid = serieid;
        this.seriename = seriename;
        this.series_type = series_type;
    }

    public Serie(String serieid, String seriename, String counter, int itemType) {
        this.serieid = serieid;
        this.seriename = seriename;
        this.counter = counter;
        this.itemType = itemType;
    }

    public Serie(String serieid, String seriename, int itemType) {
        this.serieid = serieid;
        this.seriename = seriename;
        this.itemType = itemType;
    }

    /**
     * Sets TYPE_CONTENT explicitly, the same value the field initializer already gives.
     */
    public Serie(String serieid, String seriename) {
        this.serieid = serieid;
        this.seriename = seriename;
        this.itemType = TYPE_CONTENT;
    }

    public List<GearBox> getGearbox_list() {
        return gearbox_list;
    }

    public String getSelectState() {
        return selectState;
    }

    public void setSelectState(String selectState) {
        this.selectState = selectState;
    }

    public void setGearbox_list(List<GearBox> gearbox_list) {
        this.gearbox_list = gearbox_list;
    }

    public List<String> getDisplacement_list() {
        return displacement_list;
    }

    public void setDisplacement_list(List<String> displacement_list) {
        this.displacement_list = displacement_list;
    }

    public List<ModelList> getModel() {
        return model;
    }

    public void setModel(List<ModelList> model) {
        this.model = model;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getCounter() {
        return counter;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getSerieid() {
        return serieid;
    }
    
    public String getScid() {
    	return scid;
    }

    public void setScid(String scid) {
    	this.scid = scid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    /**
     * Reads fields in the order writeToParcel wrote them; itemType is neither written nor read, so
     * the field initializer leaves it at TYPE_CONTENT.
     */
    protected Serie(Parcel in) {
        series_type = in.readString();
        serieid = in.readString();
        seriename = in.readString();
        head_pic = in.readString();
        counter = in.readString();
        // Needs ModelList's CREATOR, matching writeTypedList on the write side.
        model = in.createTypedArrayList(ModelList.CREATOR);
        // readList fills a list the caller supplies, so an empty one is created first; GearBox's
        // class loader is used to rebuild the elements.
        gearbox_list = new ArrayList<>();
        in.readList(gearbox_list, GearBox.class.getClassLoader());
        displacement_list = in.createStringArrayList();
        selectState = in.readString();
        scid = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must be read at the same point in the Parcel constructor.
        dest.writeString(series_type);
        dest.writeString(serieid);
        dest.writeString(seriename);
        dest.writeString(head_pic);
        dest.writeString(counter);
        // Typed list for ModelList, generic list for gearbox_list, string list for displacements;
        // each must match its read call.
        dest.writeTypedList(model);
        dest.writeList(gearbox_list);
        dest.writeStringList(displacement_list);
        dest.writeString(selectState);
        dest.writeString(scid);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<Serie> CREATOR = new Creator<Serie>() {
        @Override
        public Serie createFromParcel(Parcel in) {
            return new Serie(in);
        }

        @Override
        public Serie[] newArray(int size) {
            return new Serie[size];
        }
    };
}
