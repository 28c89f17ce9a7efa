/*
 * Carries an id and a display text for one selectable option, along with an optional series type
 * and an extra id, and can be flattened into an Android Parcel. Only Id, text and series_type pass
 * through writeToParcel and the Parcel constructor, in that order.
 */
package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

public class ClickBean implements Parcelable {

    private String serie_tpg_id;
    private String series_type;

    public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    public void setSerie_tpg_id(String serie_tpg_id) {
        this.serie_tpg_id = serie_tpg_id;
    }

    public String getSerie_tpg_id() {
        return serie_tpg_id;
    }

    /**
     * The capitalised field name is kept as it is. setId assigns it without this. because the
     * parameter id differs in case.
     */
    private String Id;
    private String text;


    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Leaves series_type and serie_tpg_id null.
     */
    public ClickBean(String id, String text){
        this.Id=id;
        this.text=text;
    }
    public ClickBean(String id, String text, String series_type){
        this.Id=id;
        this.text=text;
        this.series_type=series_type;
    }

    public ClickBean() {

    }

    /**
     * Reads in writeToParcel's order. serie_tpg_id is never parcelled, so a rebuilt copy has it
     * null.
     */
    public ClickBean(Parcel in) {
        this.Id = in.readString();
        this.text = in.readString();
        this.series_type = in.readString();

    }

    public static final Parcelable.Creator<ClickBean> CREATOR = new Parcelable.Creator<ClickBean>() {
        @Override
        public ClickBean createFromParcel(Parcel source) {
            return new ClickBean(source);
        }

        @Override
        public ClickBean[] newArray(int size) {
            return new ClickBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.Id);
        dest.writeString(this.text);
        dest.writeString(this.series_type);
    }
}
