/*
 * Describes one row of a search result list as a mutable Serializable bean, mostly Strings with a
 * few ints, alongside fields such as clickPosition, isChecked, isCarSourceCompareSelect and
 * scanIndex. Almost every field has a getter/setter pair that stores and returns the reference as
 * given. getTags substitutes an empty SearchViewListTag for null, and clone copies every instance
 * field reflectively into a new object. No serialVersionUID is declared, so Java derives one from
 * the class shape, and adding or removing a member changes it.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

public class SearchViewListData implements Serializable {

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getIs_zg_car() {
        return is_zg_car;
    }

    public void setIs_zg_car(String is_zg_car) {
        this.is_zg_car = is_zg_car;
    }

    public String getIcon_show_zg() {
        return icon_show_zg;
    }

    public void setIcon_show_zg(String icon_show_zg) {
        this.icon_show_zg = icon_show_zg;
    }

    public String getCompare_price_state() {
        return compare_price_state;
    }

    public void setCompare_price_state(String compare_price_state) {
        this.compare_price_state = compare_price_state;
    }

    public String getDays_text() {
        return days_text;
    }

    public void setDays_text(String days_text) {
        this.days_text = days_text;
    }


    /**
     * JavaBeans introspection names this property carSourceCompareSelect, not
     * isCarSourceCompareSelect, because the getter starts with "is" and the setter drops that
     * prefix. isChecked/setChecked further down form the property checked in the same way.
     */
    public boolean isCarSourceCompareSelect() {
        return isCarSourceCompareSelect;
    }

    public void setCarSourceCompareSelect(boolean carSourceCompareSelect) {
        isCarSourceCompareSelect = carSourceCompareSelect;
    }

    public String getIs_show_ask_price() {
        return is_show_ask_price;
    }

    public void setIs_show_ask_price(String is_show_ask_price) {
        this.is_show_ask_price = is_show_ask_price;
    }

    /**
     * The is_* values here and further down are Strings rather than booleans. Any truth test has
     * to compare against a particular text, and null, the default, means never set.
     */
    private String is_show_ask_price;
    private String is_show_online_chat;
    private String is_show_daikuan;
    private String is_show_reservation;
    /**
     * Amounts such as price_text, shoufu_price, price, month_pay and month_price are kept as text.
     * Arithmetic or sorting on them needs parsing first, because a plain text sort ranks "100"
     * before "99".
     */
    private String price_text;
    private String shoufu_price;
    private String zhizu;
    private String zhizu_url;
    private String icon_show_zg;

    private String is_zg_car;//是否是自购车
    /**
     * 相似车源ids
     */
    private String carids;
    private String is_ended;//售罄
    private String lock_msg;
    private String is_lock;
    private String is_credit;
    private String is_authentication;
    /**
     * position, newcar_type, is_newcar and later ints such as scid and is_enquiry_button read 0
     * when never set. An explicit 0 therefore looks the same as a missing value, unlike the String
     * fields, which read null.
     */
    private int position;
    private int newcar_type;
    private int is_newcar;
    private String algorithm;
    private String rank;

    private String month_pay;
    private String identification_title;
    private String cityid;
    private String cityname;
    private String days_text;
    private String compare_price_state;

    private String tab;
    private String modeid;
    private String source_tag;//车源标签

    private String show_type;
    private String show_text;
    private String is_support_video;
    private String service_status;//标记车源是否已下架
    private String is_person;
    private String brandid;
    private String seriesid;
    private String carid;
    private String caricontype;
    private String itemType;
    private String emptyType;
    private String price;
    /**
     * Two separate ints that no method here ties to position or to each other. Each holds only
     * what its setter was last given, or 0 by default.
     */
    private int clickPosition;
    private int clickAllPosition;
    private String status;
    private String status_show;
    private String modename;
    private String carname;
    private String is_4s;
    private String brandname;
    private String qa_type;
    private String seriesname;

    private String market_id;
    /**
     * Set to false explicitly, which matches Java's boolean default. clone copies the current
     * value, so a copy of a selected row starts out selected too.
     */
    private boolean isCarSourceCompareSelect = false;
    private boolean isChecked;
    /**
     * Starts at -1, unlike the other int fields, which start at 0. A row whose setScanIndex was
     * never called reports -1, and clone carries the current value over.
     */
    private int scanIndex = -1;

    public String getIs_show_like_tag() {
        return is_show_like_tag;
    }

    public void setIs_show_like_tag(String is_show_like_tag) {
        this.is_show_like_tag = is_show_like_tag;
    }

    private String is_show_like_tag;
    private String isLikeSate;

    private String is_show_find_similar;


    public String getDp_tag() {
        return dp_tag;
    }

    public void setDp_tag(String dp_tag) {
        this.dp_tag = dp_tag;
    }

    private String dp_tag;


    private String carimg;

    private String carnotime;

    private String main_clueid;
    private String clueid;

    private String mortgage;

    private String mileage;

    private String carimg_src;

    private String carserie;
    private int scid;
    private String is_valid;
    private String is_yicheng_pay;
    /**
     * Held by reference: the setter stores the list it is given and the getter returns that same
     * list. Changes through either side therefore reach every holder, including copies made by
     * clone. It may be null.
     */
    private List<String> car_condition_tag;
    private String is_recommend;
    private String carlist_skuicon;//高配标签
    private String is_relative_half_car;//是否是攸关半车
    private String relative_half_car_price;//半车价格
    private int is_enquiry_button;//询价按钮是否显示，1是显示
    private String refuse_reason_content;
    private String refuse_reason_title;
    private String mortgage_price;
    private String orderTime;
    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getMortgage_price() {
        return mortgage_price;
    }

    public void setMortgage_price(String mortgage_price) {
        this.mortgage_price = mortgage_price;
    }

    public String getCarserie() {
        return carserie;
    }

    public void setCarserie(String carserie) {
        this.carserie = carserie;
    }

    public String getCarname() {
        return carname;
    }

    public void setCarname(String carname) {
        this.carname = carname;
    }


    public String getCarnotime() {
        return carnotime;
    }

    public void setCarnotime(String carnotime) {
        this.carnotime = carnotime;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getCarimg() {
        return carimg;
    }

    public void setCarimg(String carimg) {
        this.carimg = carimg;
    }

    public String getCarimg_src() {
        return carimg_src;
    }

    public void setCarimg_src(String carimg_src) {
        this.carimg_src = carimg_src;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public String getQa_type() {
        return qa_type;
    }

    public void setQa_type(String qa_type) {
        this.qa_type = qa_type;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCaricontype() {
        return caricontype;
    }

    public void setCaricontype(String caricontype) {
        this.caricontype = caricontype;
    }

    public String getCity_range_type() {
        return city_range_type;
    }

    public void setCity_range_type(String city_range_type) {
        this.city_range_type = city_range_type;
    }

    /**
     * 多列表逻辑代码
     */

    private String straight_range_type;//直供车
    private String city_range_type;//同城车


    /**
     * 车源列表详请页统计 itemType
     */
    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getEmptyType() {
        return emptyType;
    }

    public void setEmptyType(String emptyType) {
        this.emptyType = emptyType;
    }

    public String getIs_person() {
        return is_person;
    }

    public void setIs_person(String is_person) {
        this.is_person = is_person;
    }

    public String getIs_4s() {
        return is_4s;
    }

    public void setIs_4s(String is_4s) {
        this.is_4s = is_4s;
    }

    public int getClickPosition() {
        return clickPosition;
    }

    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    public int getClickAllPosition() {
        return clickAllPosition;
    }

    public void setClickAllPosition(int clickAllPosition) {
        this.clickAllPosition = clickAllPosition;
    }

    public NewCar getNewCarHalf() {
        return newCarHalf;
    }

    public void setNewCarHalf(NewCar newCarHalf) {
        this.newCarHalf = newCarHalf;
    }

    public String getIs_authentication() {
        return is_authentication;
    }

    public void setIs_authentication(String is_authentication) {
        this.is_authentication = is_authentication;
    }

    /**
     * Returned as stored, or null when never set. When it is non-null, its class must itself be
     * Serializable for this row to serialize.
     */
    private NewCar newCarHalf;

    public String getMonth_price() {
        return month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price;
    }

    private String month_price;

    public int getIs_newcar() {
        return is_newcar;
    }

    public void setIs_newcar(int is_newcar) {
        this.is_newcar = is_newcar;
    }

    public String getLock_msg() {
        return lock_msg;
    }

    public void setLock_msg(String lock_msg) {
        this.lock_msg = lock_msg;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    /**
     * Never returns null. When tags is unset, it builds a fresh SearchViewListTag on every call
     * without storing it, so writes to that object are lost. For example,
     * getTags().setIs_today_promotion_sale("1") on such a row leaves tags null, and the next
     * getTags().getIs_today_promotion_sale() returns "".
     */
    public SearchViewListTag getTags() {
        return tags == null ? new SearchViewListTag() : tags;
    }

    /**
     * Passing null brings back getTags' empty fallback. Passing an object shares it, so later
     * edits made through getTags reach that same object.
     */
    public void setTags(SearchViewListTag tags) {
        this.tags = tags;
    }

    /**
     * Can hold null even though getTags never returns null. clone and serialization copy the
     * stored value, null included.
     */
    private SearchViewListTag tags;
    /**
     * Like newCarHalf, held by reference with no fallback for null. If set, its class must be
     * Serializable for this row to serialize.
     */
    private IMHuanxinBean im_huanxin;


    public String getShoufu_price() {
        return shoufu_price;
    }

    public void setShoufu_price(String shoufu_price) {
        this.shoufu_price = shoufu_price;
    }

    public int getScid() {
        return scid;
    }

    public void setScid(int scid) {
        this.scid = scid;
    }

    public String getZhizu() {
        return zhizu;
    }

    public void setZhizu(String zhizu) {
        this.zhizu = zhizu;
    }

    public String getSource_tag() {
        return source_tag;
    }

    public void setSource_tag(String source_tag) {
        this.source_tag = source_tag;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSeriesname() {
        return seriesname;
    }

    public void setSeriesname(String seriesname) {
        this.seriesname = seriesname;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getBrandimg() {
        return brandimg;
    }

    public void setBrandimg(String brandimg) {
        this.brandimg = brandimg;
    }

    public int getIs_enquiry_button() {
        return is_enquiry_button;
    }

    public void setIs_enquiry_button(int is_enquiry_button) {
        this.is_enquiry_button = is_enquiry_button;
    }

    public int getNewcar_type() {
        return newcar_type;
    }

    public void setNewcar_type(int newcar_type) {
        this.newcar_type = newcar_type;
    }

    public String getMain_clueid() {
        return main_clueid;
    }

    public void setMain_clueid(String main_clueid) {
        this.main_clueid = main_clueid;
    }

    public String getClueid() {
        return clueid;
    }

    public void setClueid(String clueid) {
        this.clueid = clueid;
    }

    /**
     * One String rather than a list, so splitting it into individual ids is up to the reader.
     */
    public String getCarids() {
        return carids;
    }

    public void setCarids(String carids) {
        this.carids = carids;
    }

    public String getIs_ended() {
        return is_ended;
    }

    public void setIs_ended(String is_ended) {
        this.is_ended = is_ended;
    }

    /**
     * Declared after its accessors, but an ordinary instance field: clone copies it and
     * serialization writes it like the rest.
     */
    private String brandimg;

    public String getIs_show_daikuan() {
        return is_show_daikuan;
    }

    public void setIs_show_daikuan(String is_show_daikuan) {
        this.is_show_daikuan = is_show_daikuan;
    }

    public String getIs_show_reservation() {
        return is_show_reservation;
    }

    public void setIs_show_reservation(String is_show_reservation) {
        this.is_show_reservation = is_show_reservation;
    }

    public String getStraight_range_type() {
        return straight_range_type;
    }

    public void setStraight_range_type(String straight_range_type) {
        this.straight_range_type = straight_range_type;
    }

    public IMHuanxinBean getIm_huanxin() {
        return im_huanxin;
    }

    public void setIm_huanxin(IMHuanxinBean im_huanxin) {
        this.im_huanxin = im_huanxin;
    }

    public String getPrice_text() {
        return price_text;
    }

    public void setPrice_text(String price_text) {
        this.price_text = price_text;
    }

    public String getZhizu_url() {
        return zhizu_url;
    }

    public void setZhizu_url(String zhizu_url) {
        this.zhizu_url = zhizu_url;
    }

    public String getIs_show_online_chat() {
        return is_show_online_chat;
    }

    public void setIs_show_online_chat(String is_show_online_chat) {
        this.is_show_online_chat = is_show_online_chat;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getScanIndex() {
        return scanIndex;
    }

    public void setScanIndex(int scanIndex) {
        this.scanIndex = scanIndex;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    /**
     * 得房鉴定车源标注
     */
    private String is_assured_car;

    public String getIs_credit() {
        return is_credit;
    }

    public void setIs_credit(String is_credit) {
        this.is_credit = is_credit;
    }

    public String getIs_assured_car() {
        return is_assured_car;
    }

    public void setIs_assured_car(String is_assured_car) {
        this.is_assured_car = is_assured_car;
    }

    public String getIs_support_video() {
        return is_support_video;
    }

    public void setIs_support_video(String is_support_video) {
        this.is_support_video = is_support_video;
    }

    public String getMonth_pay() {
        return month_pay;
    }

    public void setMonth_pay(String month_pay) {
        this.month_pay = month_pay;
    }

    public String getIs_yicheng_pay() {
        return is_yicheng_pay;
    }

    public void setIs_yicheng_pay(String is_yicheng_pay) {
        this.is_yicheng_pay = is_yicheng_pay;
    }

    public List<String> getCar_condition_tag() {
        return car_condition_tag;
    }

    public void setCar_condition_tag(List<String> car_condition_tag) {
        this.car_condition_tag = car_condition_tag;
    }

    public String getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(String is_recommend) {
        this.is_recommend = is_recommend;
    }

    public String getIdentification_title() {
        return identification_title;
    }

    public void setIdentification_title(String identification_title) {
        this.identification_title = identification_title;
    }

    public String getCarlist_skuicon() {
        return carlist_skuicon;
    }

    public void setCarlist_skuicon(String carlist_skuicon) {
        this.carlist_skuicon = carlist_skuicon;
    }

    public String getIs_relative_half_car() {
        return is_relative_half_car;
    }

    public void setIs_relative_half_car(String is_relative_half_car) {
        this.is_relative_half_car = is_relative_half_car;
    }

    public String getRelative_half_car_price() {
        return relative_half_car_price;
    }

    public void setRelative_half_car_price(String relative_half_car_price) {
        this.relative_half_car_price = relative_half_car_price;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getShow_text() {
        return show_text;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }

    public String getService_status() {
        return service_status;
    }

    public void setService_status(String service_status) {
        this.service_status = service_status;
    }

    /**
     * Builds a shallow copy without calling Object.clone, so the class needs no Cloneable. It
     * creates a new SearchViewListData and copies each non-static field declared in this class by
     * reflection. Primitive and String values end up equal, while car_condition_tag, tags,
     * newCarHalf and im_huanxin are shared between the two rows. Being protected, it is callable
     * only from this package and from subclasses.
     */
    @Override
    protected SearchViewListData clone() {
        try {
            // Always a plain SearchViewListData. Cloning a subclass instance yields the base type,
            // and any fields the subclass adds are dropped.
            SearchViewListData copy = new SearchViewListData();
            // getDeclaredFields lists this class's own fields, private ones included, in no
            // guaranteed order. Order does not matter here, because each field is copied
            // independently.
            for (Field field : SearchViewListData.class.getDeclaredFields()) {
                // Static fields belong to the class, not to an instance, so there is nothing per
                // object to copy and they are skipped.
                if (!Modifier.isStatic(field.getModifiers())) {
                    // Lifts Java's access check on the private field before the get and set below.
                    field.setAccessible(true);
                    // Reads the value from this object and writes it into the copy. int and
                    // boolean fields pass through their boxed forms and are unboxed on set, so
                    // scanIndex, for example, stays -1 if it was never changed.
                    field.set(copy, field.get(this));
                }
            }
            return copy;
        } catch (IllegalAccessException e) {
            // On IllegalAccessException the stack trace is printed and null is returned instead of
            // a partial copy, so callers must check the result for null.
            e.printStackTrace();
            return null;
        }
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    /**
     * algorithm, refuse_reason_content and refuse_reason_title have getters but no setters. Inside
     * this class only clone writes them, so otherwise they keep what deserialization or another
     * reflective writer stored, null by default.
     */
    public String getAlgorithm() {
        return algorithm;
    }

    public String getRefuse_reason_content() {
        return refuse_reason_content;
    }

    public String getRefuse_reason_title() {
        return refuse_reason_title;
    }

    public String getMarket_id() {
        return market_id;
    }

    public void setMarket_id(String market_id) {
        this.market_id = market_id;
    }

    public String getIs_valid() {
        return is_valid;
    }

    public void setIs_valid(String is_valid) {
        this.is_valid = is_valid;
    }

    public String getIsLikeSate() {
        return isLikeSate;
    }

    public void setIsLikeSate(String isLikeSate) {
        this.isLikeSate = isLikeSate;
    }

    public String getIs_show_find_similar() {
        return is_show_find_similar;
    }

    public void setIs_show_find_similar(String is_show_find_similar) {
        this.is_show_find_similar = is_show_find_similar;
    }

    /**
     * A String, so comparing rows by rank is textual unless it is parsed first: "10" sorts before
     * "2".
     */
    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
