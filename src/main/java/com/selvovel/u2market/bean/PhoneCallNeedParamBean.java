/*
 * Holds the number fields, car and dealer ids and two int codes described on its fields, and
 * implements Parcelable so they can travel inside an Android Parcel. The fields are declared at
 * the bottom of the class. The Parcel constructor and writeToParcel share one fixed sequence of
 * seven strings followed by two ints. Adding a field means inserting it at the same position in
 * both methods.
 */
package com.selvovel.u2market.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneCallNeedParamBean implements Parcelable {
    /**
     * Leaves every string null and both ints at 0. By the field comments, 0 is the "no" value for
     * is_to_move_in and the non-acquired value for carSource.
     */
    public PhoneCallNeedParamBean() {
    }

    /**
     * Reads positionally in the order writeToParcel used: mobileType, mobile, personTel,
     * dealerTel, carid, is_recommend, amid, then the two ints.
     */
    protected PhoneCallNeedParamBean(Parcel in) {
        mobileType = in.readString();
        mobile = in.readString();
        personTel = in.readString();
        dealerTel = in.readString();
        carid      = in.readString();
        is_recommend =in.readString();
        amid = in.readString();
        // The ints come after all seven strings. A readInt placed earlier would consume string
        // data and shift every later value.
        carSource = in.readInt();
        is_to_move_in = in.readInt();
    }

    /**
     * The framework uses CREATOR to rebuild instances from a Parcel through the protected
     * constructor.
     */
    public static final Creator<PhoneCallNeedParamBean> CREATOR = new Creator<PhoneCallNeedParamBean>() {
        @Override
        public PhoneCallNeedParamBean createFromParcel(Parcel in) {
            return new PhoneCallNeedParamBean(in);
        }

        @Override
        public PhoneCallNeedParamBean[] newArray(int size) {
            return new PhoneCallNeedParamBean[size];
        }
    };

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPersonTel() {
        return personTel;
    }

    public void setPersonTel(String personTel) {
        this.personTel = personTel;
    }

    public String getDealerTel() {
        return dealerTel;
    }

    public void setDealerTel(String dealerTel) {
        this.dealerTel = dealerTel;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getAmid() {
        return amid;
    }

    public void setAmid(String amid) {
        this.amid = amid;
    }

    public int getCarSource() {
        return carSource;
    }

    public void setCarSource(int carSource) {
        this.carSource = carSource;
    }


    public int getIs_to_move_in() {
        return is_to_move_in;
    }

    public void setIs_to_move_in(int is_to_move_in) {
        this.is_to_move_in = is_to_move_in;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor depends on.
        dest.writeString(mobileType);
        dest.writeString(mobile);
        dest.writeString(personTel);
        dest.writeString(dealerTel);
        dest.writeString(carid);
        dest.writeString(is_recommend);
        dest.writeString(amid);
        // The ints are written last, after the seven strings, so they line up with the readInt
        // calls.
        dest.writeInt(carSource);
        dest.writeInt(is_to_move_in);
    }

    private  String   mobileType;      //本地还是400电话
    private  String   mobile;          //手机号码
    private  String   personTel;       //分机号码
    private  String   dealerTel;       //商家400号码
    private  String   carid;           //车uuid
    /**
     * This is a string, so "0" and "1" are compared as text rather than parsed as a boolean.
     */
    private  String   is_recommend;    //奇迹搜推荐 0  非 / 1 是
    private  String   amid;            // 记录车商id
    /**
     * This field takes three codes (0, 1 and 2), so it is a code rather than a yes/no flag.
     */
    private  int      carSource;          //  :0，车源的来源：1收车，0非收车，2. V签
    private  int   is_to_move_in;  //是否是强入车源，1 是，0 否
}
