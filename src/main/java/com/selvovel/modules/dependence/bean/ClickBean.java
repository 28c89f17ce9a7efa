/*
 * Parcelable pair of an id and a display text, with an optional series_type and serie_tpg_id. The
 * constructors set the id and text, and the three-argument form also sets series_type.
 */
package com.selvovel.modules.dependence.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ClickBean implements Parcelable {


    private String Id;
    private String text;
    private String serie_tpg_id;
    private String series_type;//车系类型


    public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    /**
     * serie_tpg_id is not written to the Parcel, so it is null on any instance that CREATOR
     * rebuilds.
     */
    public void setSerie_tpg_id(String serie_tpg_id) {
        this.serie_tpg_id = serie_tpg_id;
    }

    public String getSerie_tpg_id() {
        return this.serie_tpg_id;
    }


    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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
    public ClickBean(String id, String text) {
        Id = id;
        this.text = text;
    }

    public ClickBean(String id, String text, String series_type) {
        Id = id;
        this.text = text;
        this.series_type = series_type;
    }

    public ClickBean() {

    }

    /**
     * Reads Id, text and series_type in the same order that writeToParcel writes them.
     */
    public ClickBean(Parcel source) {
        Id = source.readString();
        text = source.readString();
        series_type = source.readString();
    }

    public static final Creator<ClickBean> CREATOR = new Creator<ClickBean>() {
        @Override
        public ClickBean createFromParcel(Parcel in) {
            return new ClickBean(in);
        }

        @Override
        public ClickBean[] newArray(int size) {
            return null;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new parceled field must be written here and read in the Parcel constructor at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Id);
        dest.writeString(text);
        dest.writeString(series_type);
    }
}
