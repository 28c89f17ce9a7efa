package com.selvovel.xplan.commonbeans.car;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Holds one car listing: ids, names, prices, mileage, images, status text, and many flag-like
 * Strings. It also has a list of condition-tag texts and a nested CarTagBean. All fields are
 * public. The class declares no no-argument constructor, only the protected Parcel constructor
 * used by CREATOR.
 */
public class CarListBean implements Parcelable {
    public String carid;
    /**
     * Most of the fields below are Strings, including numeric-looking values such as mileage and
     * the ids, so arithmetic on them needs explicit parsing.
     */
    public String dealerid;
    public String mortgage;
    public String carserie;
    public String carname;
    public String carnotime;
    public String mileage;
    public String carimg;
    public String carimg_src;
    public String status;
    public String status_show;
    public String qa_type;
    public String is_4s;
    public String cityid;
    public String cityname;
    public String caricontype;
    public String city_range_type;
    public String straight_range_type;
    public String is_person;
    public String show_text;
    public String is_relative_half_car;
    public String identification_title;
    public String is_recommend;
    public String brandid;
    public String seriesid;
    public String is_show;
    public String source_tag;
    public String is_lock;
    public String lock_msg;
    public String is_show_ask_price;
    public String days_text;

    public String is_support_video;//是否支持比车视频  是否支持拳头车视频，1表示支持，0表示不支持
    public String shoufu_price;//首付
    public String price;//售价
    public String month_pay;//月供
    public String is_yicheng_pay;//是否支持先行赔付
    /**
     * The only list field. It is parcelled with writeStringList and createStringArrayList rather
     * than writeString.
     */
    public List<String> car_condition_tag;//车况标签 比如一成首付，只换一次等等 数组元素代表标签文字

    public String compare_price_state;//对比状态（原谅色，青色）
    public String is_zg_car;// 是不是直购车 "1"是直购车
    public String icon_show_zg;// 直购车圆形图
    public String is_show_find_similar;

    /**
     * The only nested Parcelable field. It travels inside this object's parcel through
     * writeParcelable and readParcelable.
     */
    public CarTagBean tags;

    public String is_collected;
    public String score_level;
    public String is_no_reason_back;

    /**
     * Reads fields in declaration order, which is also the order writeToParcel uses. A new field
     * must be added at the same position in both methods, or every later read shifts onto the
     * wrong field.
     */
    protected CarListBean(Parcel in) {
        carid = in.readString();
        dealerid = in.readString();
        mortgage = in.readString();
        carserie = in.readString();
        carname = in.readString();
        carnotime = in.readString();
        mileage = in.readString();
        carimg = in.readString();
        carimg_src = in.readString();
        status = in.readString();
        status_show = in.readString();
        qa_type = in.readString();
        is_4s = in.readString();
        cityid = in.readString();
        cityname = in.readString();
        caricontype = in.readString();
        city_range_type = in.readString();
        straight_range_type = in.readString();
        is_person = in.readString();
        show_text = in.readString();
        is_relative_half_car = in.readString();
        identification_title = in.readString();
        is_recommend = in.readString();
        brandid = in.readString();
        seriesid = in.readString();
        is_show = in.readString();
        source_tag = in.readString();
        is_lock = in.readString();
        lock_msg = in.readString();
        is_show_ask_price = in.readString();
        days_text = in.readString();
        is_support_video = in.readString();
        shoufu_price = in.readString();
        price = in.readString();
        month_pay = in.readString();
        is_yicheng_pay = in.readString();
        // Counterpart of writeStringList. A null list written there reads back as null.
        car_condition_tag = in.createStringArrayList();
        compare_price_state = in.readString();
        is_zg_car = in.readString();
        icon_show_zg = in.readString();
        is_show_find_similar = in.readString();
        // Passes CarTagBean's class loader so the Parcel can locate its CREATOR. A null tags value
        // written by writeParcelable reads back as null.
        tags = in.readParcelable(CarTagBean.class.getClassLoader());
        is_collected = in.readString();
        score_level = in.readString();
        is_no_reason_back = in.readString();
    }

    /**
     * Writes 45 values: 43 Strings, one string list and one nested Parcelable, in declaration
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(carid);
        dest.writeString(dealerid);
        dest.writeString(mortgage);
        dest.writeString(carserie);
        dest.writeString(carname);
        dest.writeString(carnotime);
        dest.writeString(mileage);
        dest.writeString(carimg);
        dest.writeString(carimg_src);
        dest.writeString(status);
        dest.writeString(status_show);
        dest.writeString(qa_type);
        dest.writeString(is_4s);
        dest.writeString(cityid);
        dest.writeString(cityname);
        dest.writeString(caricontype);
        dest.writeString(city_range_type);
        dest.writeString(straight_range_type);
        dest.writeString(is_person);
        dest.writeString(show_text);
        dest.writeString(is_relative_half_car);
        dest.writeString(identification_title);
        dest.writeString(is_recommend);
        dest.writeString(brandid);
        dest.writeString(seriesid);
        dest.writeString(is_show);
        dest.writeString(source_tag);
        dest.writeString(is_lock);
        dest.writeString(lock_msg);
        dest.writeString(is_show_ask_price);
        dest.writeString(days_text);
        dest.writeString(is_support_video);
        dest.writeString(shoufu_price);
        dest.writeString(price);
        dest.writeString(month_pay);
        dest.writeString(is_yicheng_pay);
        dest.writeStringList(car_condition_tag);
        dest.writeString(compare_price_state);
        dest.writeString(is_zg_car);
        dest.writeString(icon_show_zg);
        dest.writeString(is_show_find_similar);
        // Forwards the same flags this method received to the nested CarTagBean.
        dest.writeParcelable(tags, flags);
        dest.writeString(is_collected);
        dest.writeString(score_level);
        dest.writeString(is_no_reason_back);
    }


    /**
     * Returns 0 because none of the fields, nested one included, carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The only way to build an instance in the shown code, since the class offers no other
     * constructor.
     */
    public static final Creator<CarListBean> CREATOR = new Creator<CarListBean>() {
        @Override
        public CarListBean createFromParcel(Parcel in) {
            return new CarListBean(in);
        }

        @Override
        public CarListBean[] newArray(int size) {
            return new CarListBean[size];
        }
    };
}
