/*
 * Holds one car's listing details as plain strings, plus a list of picture entries, with a getter
 * and setter for each field. It is Parcelable, so it can be written into a Parcel and rebuilt on
 * the other side. writeToParcel and the Parcel constructor handle the same twenty fields in the
 * same order, and CREATOR is what the platform calls to run that constructor. Prices, mileage and
 * dates stay as text here, so any parsing or formatting is left to the callers.
 */
package com.selvovel.u2market.vehicledetail.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvovel.commonmodules.bean.Pic_list;

import java.util.ArrayList;
import java.util.List;

public class CarParamInfoBean implements Parcelable {

    private String carid;
    private String modeid;
    private String brandname;
    private String serialname;
    private String modename;
    private String mileage;
    private String price;
    private String im_username;
    private String im_url;
    private String is_zg_car;
    private String im_is_ext;
    private String im_is_ext_queuename;
    private String cityname;
    private String username;
    private String userType;
    private String carname;
    private String regist_date;
    private String mortgage_price;
    /**
     * Unlike the other fields, this one is written with writeList. Its elements must be values
     * Parcel can marshal, and they are read back with Pic_list's class loader.
     */
    private List<Pic_list> pic_list;
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIm_is_ext() {
        return im_is_ext;
    }

    public void setIm_is_ext(String im_is_ext) {
        this.im_is_ext = im_is_ext;
    }

    public String getIm_is_ext_queuename() {
        return im_is_ext_queuename;
    }

    public void setIm_is_ext_queuename(String im_is_ext_queuename) {
        this.im_is_ext_queuename = im_is_ext_queuename;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }

    public String getRegist_date() {
        return regist_date;
    }

    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }

    public String getMortgage_price() {
        return mortgage_price;
    }

    public void setMortgage_price(String mortgage_price) {
        this.mortgage_price = mortgage_price;
    }

    public List<Pic_list> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<Pic_list> pic_list) {
        this.pic_list = pic_list;
    }

    public String getIs_zg_car() {
        return is_zg_car;
    }

    public void setIs_zg_car(String is_zg_car) {
        this.is_zg_car = is_zg_car;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSerialname() {
        return serialname;
    }

    public void setSerialname(String serialname) {
        this.serialname = serialname;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIm_username() {
        return im_username;
    }

    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }

    public String getIm_url() {
        return im_url;
    }

    public void setIm_url(String im_url) {
        this.im_url = im_url;
    }

    /**
     * Public no-argument constructor; every field starts null, including pic_list.
     */
    public CarParamInfoBean() {
    }

    @Override
    public int describeContents() {
        // Zero marks the contents as holding no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. The Parcel constructor must read the same
        // fields in exactly this order, so a field added or moved in one place must change in the
        // other too, or every later value lands in the wrong field.
        dest.writeString(this.carid);
        dest.writeString(this.modeid);
        dest.writeString(this.brandname);
        dest.writeString(this.serialname);
        dest.writeString(this.modename);
        dest.writeString(this.mileage);
        dest.writeString(this.price);
        dest.writeString(this.im_username);
        dest.writeString(this.im_url);
        dest.writeString(this.is_zg_car);
        dest.writeString(this.im_is_ext);
        dest.writeString(this.im_is_ext_queuename);
        dest.writeString(this.cityname);
        dest.writeString(this.username);
        dest.writeString(this.userType);
        dest.writeString(this.carname);
        dest.writeString(this.regist_date);
        dest.writeString(this.mortgage_price);
        // The list sits between mortgage_price and status, so status is read only after the whole
        // list has been consumed.
        dest.writeList(this.pic_list);
        dest.writeString(this.status);
    }

    /**
     * Rebuilds the bean from a Parcel written by writeToParcel, reading values back in the written
     * order; null strings come back as null.
     */
    protected CarParamInfoBean(Parcel in) {
        this.carid = in.readString();
        this.modeid = in.readString();
        this.brandname = in.readString();
        this.serialname = in.readString();
        this.modename = in.readString();
        this.mileage = in.readString();
        this.price = in.readString();
        this.im_username = in.readString();
        this.im_url = in.readString();
        this.is_zg_car = in.readString();
        this.im_is_ext = in.readString();
        this.im_is_ext_queuename = in.readString();
        this.cityname = in.readString();
        this.username = in.readString();
        this.userType = in.readString();
        this.carname = in.readString();
        this.regist_date = in.readString();
        this.mortgage_price = in.readString();
        // A fresh list is made before reading. A pic_list that was null when written therefore
        // comes back as an empty ArrayList, and any other list type comes back as an ArrayList.
        this.pic_list = new ArrayList<Pic_list>();
        in.readList(this.pic_list, Pic_list.class.getClassLoader());
        this.status = in.readString();
    }

    /**
     * Required by Parcelable: createFromParcel runs the protected constructor, and newArray
     * allocates typed arrays of the bean.
     */
    public static final Creator<CarParamInfoBean> CREATOR = new Creator<CarParamInfoBean>() {
        @Override
        public CarParamInfoBean createFromParcel(Parcel source) {
            return new CarParamInfoBean(source);
        }

        @Override
        public CarParamInfoBean[] newArray(int size) {
            return new CarParamInfoBean[size];
        }
    };
}
