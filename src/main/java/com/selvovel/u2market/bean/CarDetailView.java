/*
 * Holds the detail record for one listed car as a plain mutable object, with a private field for
 * each value and public accessors to read or replace them. Every accessor reads or writes a single
 * field, except getRegist_date, which trims its value before returning it. Nested values such as
 * the dealer, person, tester and report objects, the picture and config lists, and the share map
 * are held by reference and handed back unchanged. Two static nested classes carry link and share
 * data. No call order is required; any field not yet set keeps Java's default (null, 0 or false).
 */
package com.selvovel.u2market.bean;

import android.text.TextUtils;

import com.selvovel.commonmodules.bean.Pic_list;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * No constructor is declared, so instances come only from the compiler-supplied public no-argument
 * constructor. Fields are private and have no initializers apart from isAddPK, so a fresh object
 * has null for every String, list, map and nested bean, 0 for every int flag, and false for every
 * boolean. Most fields have both a getter and a setter, but several near the end have only a
 * getter in this class.
 */
public class CarDetailView {

    /**
     * Read and written through getCarid and setCarid, and printed first by toString. master_carid,
     * declared right after it, has its own accessors but is not part of the toString output.
     */
    private String carid;
    private String master_carid;
    /**
     * carserie and serialid carry the same trailing note, but they are separate fields with
     * separate accessors. Nothing in this class copies one into the other or checks that they
     * match, so a caller must set each one on its own.
     */
    private String carserie; //车系id
    private String carname; //车名称
    private String brandid;//品牌Id
    private String brandname;//品牌名称
    private String serialid; //车系id
    private String serialname;// 车系名称
    private String modeid;// 车型id
    private String modename; //车型名称
    /**
     * feature_show and add_service are Strings, so the codes listed in their notes are stored as
     * text. A caller testing them must compare strings, for example "1".equals(getFeature_show()),
     * because comparing against an int will not compile.
     */
    private String feature_show; //特色 0信获保 1官方回购 2封死头 4一手车
    private String feature_desc;// 特色描述
    private String add_service; //车辆增值信息 0信获保 1返佣金 2圈圈小蜜
    /**
     * price, price_new, tax, price_save and month_price are all kept as unparsed Strings, and no
     * method here does arithmetic on them. price_save is not derived from price_new and price
     * here; it holds whatever value was last set.
     */
    private String price;
    private String mortgage; // 抵押状态
    private String mortgage_price;// 抵押金额
    private String mortgage_url; //新蛋定保
    /**
     * Unlike transfer_count, which is a String, transfer is a primitive int. It reads as 0 until
     * setTransfer is called, so an unset value cannot be told apart from an explicit 0.
     */
    private int transfer;
    private String price_new;
    private String tax;
    private String price_save;
    /**
     * Holds the raw registration value exactly as given to setRegist_date. Only getRegist_date
     * trims it to ten characters; toString prints the untrimmed field.
     */
    private String regist_date;
    private String car_age;
    private String car_age_year;
    private String car_age_month;
    private String mileage;
    private String examine_expiredate;
    private String compulsory_insurance;
    private String discharge_lever;
    private String discharge_lever_show; //排放标准
    private String emissions_standards_text;//排放标准规则
    private String gearbox;
    private String gearbox_show;
    private String classlevel_show; //车级别
    private String displacement; //排量
    /**
     * A primitive int whose one-line accessors, getType and setType, sit between getDisplacement
     * and setDisplacement. toString does not print it.
     */
    private int type;
    private String cityid;
    private String cityname;
    private String transfer_count;
    private String transfer_count_show;
    private String transfer_count_show_type;
    private String maintain_record_show; //保养记录
    private String cartype_show; //辆车类型
    private String status;
    private String half_status;
    private String status_show; //出售状态
    /**
     * quality_auth, tester_info, dealer_data and person_data are object references that start as
     * null. toString embeds each through its own toString, or as the text "null" when the field is
     * unset.
     */
    private Quality_auth quality_auth;
    private String accident_status;//驻场检测结果
    private String engine_run;//发动机运行
    private String engine_change;//发动机变化
    private String mobile_type;
    private String mobile;
    private Tester_info tester_info;
    private String publish_time;
    /**
     * is_latest and car_source are ints, so the values in their notes are compared as numbers, and
     * both read 0 when never set.
     */
    private int is_latest;//是否是最新
    private int car_source; //车源类型 1信获购 0
    private Dealer_data dealer_data;
    private Person_data person_data;
    /**
     * Pic_list is imported from the commonmodules bean package, while the other nested types used
     * by this class have no import, so they resolve from this class's own package. The list is
     * stored and returned by reference, not copied.
     */
    private List<Pic_list> pic_list;
    /**
     * custom_configs and standard_configs share the element type Custom_configs but are
     * independent lists with separate accessors. Replacing one has no effect on the other.
     */
    private List<Custom_configs> custom_configs; //车辆基本参数
    private List<Custom_configs> standard_configs; //车辆基本参数
    private String vehicle_license_pic;
    private String ask_rytoken;  //咨询token
    private String ask_rytoken_type;   //咨询座席类型 10圈圈 11小蜜 其他人服
    private String favorite_num; //收藏
    private String vin;  //车架号
    private String engine_num;  //发动机号
    private String maintenance_date;  //保养日期
    private String maintenance_mileage;  //保养公里数
    private String maintenance_checked;  //保养情况
    /**
     * A primitive boolean that defaults to false. Its getter is named is_show_dealer() rather than
     * following the isXxx pattern that isAddPK() and isShowAll() use.
     */
    private boolean is_show_dealer; //是否显示面议，隐藏买家版本号信息，其他地方还正常显示
    private NoAccidentMessage no_accident_message;
    private StrongInsuranceMessage strong_insurance_message;
    private String car_source_title;//车源标题  银行抵押三哥字体的标题
    private String color_top_text;
    private String car_color;//车源越色
    private String color_prompt;//车源js
    private String limit_move_url;
    private int is_show_maintenance;//是否显示数据详情开关  更多车源
    private MaintenanceReport_info maintenance_report_info;//维保数据详情地址
    private String contrast_newcar_text; //价格对比学车网提示文字
    private String month_price; //车月均支出
    private String color;
    private int qipao_show;
    private int qipao_interval;
    private String engine_type;
    private String car_period;
    private String car_period_text;
    private String ad_text;
    private String top_banner_text;
    private String jinrong_carid;//金融购车id
    private String ad_icon;// 广告 icon，放在最新上牌和首次上牌的地方的带问号的icon
    private String dyad_icon;// 面议红色icon 有值显示面议值为空不显示
    private String is_price_level;// 价值标签 1超值优选 2车行直销 0 或者不返回不显示
    private int is_jr_car;// 是否是战狼专供车源  0普通车源 1是
    private String is_show_fyc; //反佣车
    private String ycg_icon_url;//车商购icon
    /**
     * Read and written through getIs_show_pic_label and setIs_show_pic_label. VehicleDetailsActivity
     * passes it to the gallery under the Intent extra key "is_pic38".
     */
    private String is_show_pic_label;
    /**
     * Read and written through getPic_title and setPic_title. Keys and values are both String.
     */
    private Map<String, String> pic_title; //48张照片字段数据
    /**
     * Unlike the int switches around it, is_show_telephone is a String, so its flag value has to
     * be read and compared as text.
     */
    private String is_show_telephone;// 是否显示买家电话
    private int im_user_type;// im旧客服类型
    private int is_take_look;// 上牌时间和行驶公里数压缩一行显示
    private int is_make_appointment; // 是否显示 预约看车button
    /**
     * A primitive boolean read through isShowAll and written through setShowAll. It is false until
     * it is set.
     */
    private boolean showAll;// 是否显示全部的车主自拍视频
    /**
     * Maps a String key to a ShareBean, the nested class declared further down. Only a getter is
     * declared, and it returns the stored map itself, so a caller can read or change the entries
     * in place.
     */
    private Map<String, ShareBean> share_lists; // 分享参数
    /**
     * The only field with an explicit initializer. Setting it to false here matches the default a
     * boolean would get anyway. It is read with isAddPK() and written with setAddPK(boolean).
     */
    private boolean isAddPK = false;
    private StayCapitalBean ab_entrance_control;//乙方垫资 控制入口
    private int is_show_ask_price;// 是否显示底部私聊咨询价格
    private int is_show_online_chat;// 是否显示底部 在线联系卖家


    private String condition_level_text;//车况
    /**
     * is_collect and favorite_num are separate String fields that share a note. No method here
     * keeps them consistent with each other.
     */
    private String is_collect; //收藏
    // 购车流程相关
    private ArrayList<BuyProcessBean> buying_process; //流程data
    private String buying_process_wap_url; // 流程详情
    /**
     * An H5Urls instance, the nested class declared below, with only a getter in this class. It
     * reads as null unless it is filled in by something other than this class's own methods.
     */
    private H5Urls h5_url_lists;//H5的一些跳转链接
    private String maintenance_free_text;//小于1 的月份显示 0个月
    private List<Video_list> video_list;//车商购视频
    /**
     * Keyed by String, like pic_title. It is a separate map with its own accessors and is not tied
     * to the entries in video_list.
     */
    private Map<String,String> video_title;//车商购视频标题

    //营销位--新蛋直降
    private int is_to_move_in;
    /**
     * direct_purchase_price and direct_purchase_message, together with is_to_move_in above them,
     * have getters but no setters here. They keep null or 0 until filled in by something other
     * than this class's own methods.
     */
    private String direct_purchase_price;
    private DirectPurchaseBean direct_purchase_message;
    //客户有车牌：上牌年月--和--行驶里程 （是否有车牌标签）
    private String regist_date_text;
    /**
     * is_verify_record_show and verify_record have getters only. The int switch and the report
     * bean are independent fields, so a non-zero switch does not guarantee that verify_record is
     * non-null.
     */
    private int is_verify_record_show;  //产权验证1显示 0不显示
    private VerifyRecordBean verify_record;//产权验证检测报告字段
    private int is_gouchezhushou;//是否拥有购车助手入口 1是 0否
    private PurchaseAssistantBean gouchezhushou_data;//购车助手数据
    /**
     * is_show_price_analysis is an int read by getIs_show_price_analysis. The String
     * is_show_price_analysis_text further down is a separate field with both a getter and a
     * setter.
     */
    private int is_show_price_analysis;//是否显示价格分析入口 1是 0否
    private int is_show_car_detection;// 是否显示 车辆检测报告
    private TesterInfoBean tester_data;//检测人员数据
    /**
     * is_show_tester_data and tester_data are separate fields with getters only. The int switch
     * does not check whether tester_data is present.
     */
    private int is_show_tester_data;// 检测人员信息开关
    private int is_show_zxck_button;//在线查看检测报告
    private String is_show_price_analysis_text;//底部的车辆扩展项 程式相等、超值优选
    private int is_zg_car; //是否是甄购车源
    /**
     * Returned by the one-line getReport_data. No setter is declared, and toString does not print
     * it.
     */
    private CheckReportBean report_data;// 检测报告

    /**
     * im_is_ext and im_is_ext_queuename are Strings with getters only. Any switch meaning in
     * im_is_ext has to be compared as text.
     */
    private String im_is_ext;//是否启用新的技服
    private String im_is_ext_queuename;//新技服问题队列
    private ChaozhiTextBean chaozhi_text;//超值车源品牌车型引入


    public String getYcg_icon_url() {
        return ycg_icon_url;
    }

    public void setYcg_icon_url(String ycg_icon_url) {
        this.ycg_icon_url = ycg_icon_url;
    }

    public String getIs_show_fyc() {
        return is_show_fyc;
    }

    public void setIs_show_fyc(String is_show_fyc) {
        this.is_show_fyc = is_show_fyc;
    }

    /**
     * Declared between methods rather than in the field block at the top. Java allows field
     * declarations anywhere in the class body, and the accessors below behave the same as the
     * others.
     */
    private String cityename;



    public String getCityename() {
        return cityename;
    }

    public void setCityename(String cityename) {
        this.cityename = cityename;
    }


    public List<Video_list> getVideo_list() {
        return video_list;
    }

    public void setVideo_list(List<Video_list> video_list) {
        this.video_list = video_list;
    }

    public Map<String, String> getVideo_title() {
        return video_title;
    }

    public void setVideo_title(Map<String, String> video_title) {
        this.video_title = video_title;
    }


    public String getAd_icon() {
        return ad_icon;
    }

    public void setAd_icon(String ad_icon) {
        this.ad_icon = ad_icon;
    }

    public String getIs_price_level() {
        return is_price_level;
    }

    public void setIs_price_level(String is_price_level) {
        this.is_price_level = is_price_level;
    }

    public String getDyad_icon() {
        return dyad_icon;
    }

    public void setDyad_icon(String dyad_icon) {
        this.dyad_icon = dyad_icon;
    }

    public String getCar_period_text() {
        return car_period_text;
    }

    public void setCar_period_text(String car_period_text) {
        this.car_period_text = car_period_text;
    }

    public String getCar_period() {
        return car_period;
    }

    public void setCar_period(String car_period) {
        this.car_period = car_period;
    }

    public String getAd_text() {
        return ad_text;
    }

    public void setAd_text(String ad_text) {
        this.ad_text = ad_text;
    }

    public String getTop_banner_text() {
        return top_banner_text;
    }

    public void setTop_banner_text(String top_banner_text) {
        this.top_banner_text = top_banner_text;
    }

    public String getColor_top_text() {
        return color_top_text;
    }

    public void setColor_top_text(String color_top_text) {
        this.color_top_text = color_top_text;
    }

    public String getCar_color() {
        return car_color;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    public String getColor_prompt() {
        return color_prompt;
    }

    public void setColor_prompt(String color_prompt) {
        this.color_prompt = color_prompt;
    }

    public String getRegist_date_text() {
        return regist_date_text;
    }

    /**
     * Only a getter is declared for is_to_move_in, so it returns 0 unless the field is filled in
     * by something other than this class's own methods.
     */
    public int getIs_to_move_in() {
        return is_to_move_in;
    }

    public String getDirect_purchase_price() {
        return direct_purchase_price;
    }

    public DirectPurchaseBean getDirect_purchase_message() {
        return direct_purchase_message;
    }

    public String getContrast_newcar_text() {
        return contrast_newcar_text;
    }

    public String getEngine_type() {
        return engine_type;
    }

    public String getIs_show_price_analysis_text() {
        return is_show_price_analysis_text;
    }

    public void setIs_show_price_analysis_text(String is_show_price_analysis_text) {
        this.is_show_price_analysis_text = is_show_price_analysis_text;
    }

    /**
     * Returns the isAddPK field, which starts as false. The matching setter is named setAddPK.
     */
    public boolean isAddPK() {
        return isAddPK;
    }

    public void setAddPK(boolean addPK) {
        isAddPK = addPK;
    }

    public String getMaintenance_free_text() {
        return maintenance_free_text;
    }

    public String getJinrong_carid() {
        return jinrong_carid;
    }

    public void setJinrong_carid(String jinrong_carid) {
        this.jinrong_carid = jinrong_carid;
    }

    public int getIs_make_appointment() {
        return is_make_appointment;
    }

    public void setIs_make_appointment(int is_make_appointment) {
        this.is_make_appointment = is_make_appointment;
    }

    public void setIs_show_online_chat(int is_show_online_chat) {
        this.is_show_online_chat = is_show_online_chat;
    }

    public int getIs_show_online_chat() {
        return is_show_online_chat;
    }


    /**
     * Declared just before the buying-process accessors. im_username has a setter and a getter
     * further down, next to getRegist_date.
     */
    private String im_username;

    /**
     * Stores the caller's ArrayList reference directly. Later changes the caller makes to that
     * list show up through getBuying_process.
     */
    public void setBuying_process(ArrayList<BuyProcessBean> buying_process) {
        this.buying_process = buying_process;
    }
    public ArrayList<BuyProcessBean> getBuying_process() {
        return buying_process;
    }

    public void setBuying_process_wap_url(String buying_process_wap_url) {
        this.buying_process_wap_url = buying_process_wap_url;
    }
    public String getBuying_process_wap_url() {
        return buying_process_wap_url;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    /**
     * The maintenance_price field is declared after these two methods. Java lets methods use a
     * field before its textual declaration, so the order has no effect on behaviour.
     */
    public String getMaintenance_price() {
        return maintenance_price;
    }

    public void setMaintenance_price(String maintenance_price) {
        this.maintenance_price = maintenance_price;
    }

    private String maintenance_price;

    public String getCar_source_title() {
        return car_source_title;
    }

    public void setCar_source_title(String car_source_title) {
        this.car_source_title = car_source_title;
    }

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getMaster_carid() {
        return master_carid;
    }

    public void setMaster_carid(String master_carid) {
        this.master_carid = master_carid;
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

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSerialid() {
        return serialid;
    }

    public void setSerialid(String serialid) {
        this.serialid = serialid;
    }

    public String getSerialname() {
        return serialname;
    }

    public void setSerialname(String serialname) {
        this.serialname = serialname;
    }

    public String getModeid() {
        return modeid;
    }

    public void setModeid(String modeid) {
        this.modeid = modeid;
    }

    public String getModename() {
        return modename;
    }

    public void setModename(String modename) {
        this.modename = modename;
    }

    public String getFeature_show() {
        return feature_show;
    }

    public void setFeature_show(String feature_show) {
        this.feature_show = feature_show;
    }

    public String getFeature_desc() {
        return feature_desc;
    }

    public void setFeature_desc(String feature_desc) {
        this.feature_desc = feature_desc;
    }

    public String getAdd_service() {
        return add_service;
    }

    public void setAdd_service(String add_service) {
        this.add_service = add_service;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getMonth_price() {
        return month_price;
    }

    public void setMonth_price(String month_price) {
        this.month_price = month_price;
    }

    public String getMortgage_url() {
        return mortgage_url;
    }

    public void setMortgage_url(String mortgage_url) {
        this.mortgage_url = mortgage_url;
    }

    public int getTransfer() {
        return transfer;
    }

    public void setTransfer(int transfer) {
        this.transfer = transfer;
    }

    public String getPrice_new() {
        return price_new;
    }

    public void setPrice_new(String price_new) {
        this.price_new = price_new;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getPrice_save() {
        return price_save;
    }

    public void setPrice_save(String price_save) {
        this.price_save = price_save;
    }

    /**
     * Returns at most the first ten characters of regist_date. A null or empty value gives "",
     * never null. For example, "2019-05-20 08:30:00" has 19 characters and comes back as
     * "2019-05-20"; a value of exactly 10 characters, or a shorter one such as "2019-05", comes
     * back unchanged. The trim is applied on every call, and the stored field stays as it was set.
     */
    public String getRegist_date() {
        // TextUtils.isEmpty is true for both null and a zero-length string, so this single check
        // protects the length() and substring calls below from a NullPointerException.
        if(!TextUtils.isEmpty(regist_date)){
            // Only strings longer than ten characters are cut. substring(0,10) keeps characters at
            // indices 0 through 9, which is why an input of exactly ten characters can skip the
            // cut safely.
            if(regist_date.length()>10){
                return regist_date.substring(0,10);
            }else{
                return regist_date;
            }
        }
        // Reached for null or "" input, so callers get an empty string instead of null.
        return "";
    }


    public void setIm_username(String im_username) {
        this.im_username = im_username;
    }
    public String getIm_username() {
        return im_username;
    }

    /**
     * Stores the value untrimmed. getRegist_date applies the ten-character cut each time it is
     * read, so setting a long timestamp and reading it back gives a shorter string.
     */
    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }

    public String getCar_age() {
        return car_age;
    }

    public void setCar_age(String car_age) {
        this.car_age = car_age;
    }

    public String getCar_age_year() {
        return car_age_year;
    }

    public void setCar_age_year(String car_age_year) {
        this.car_age_year = car_age_year;
    }

    public String getCar_age_month() {
        return car_age_month;
    }

    public void setCar_age_month(String car_age_month) {
        this.car_age_month = car_age_month;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getExamine_expiredate() {
        return examine_expiredate;
    }

    public void setExamine_expiredate(String examine_expiredate) {
        this.examine_expiredate = examine_expiredate;
    }

    public String getCompulsory_insurance() {
        return compulsory_insurance;
    }

    public void setCompulsory_insurance(String compulsory_insurance) {
        this.compulsory_insurance = compulsory_insurance;
    }

    public String getDischarge_lever() {
        return discharge_lever;
    }

    public void setDischarge_lever(String discharge_lever) {
        this.discharge_lever = discharge_lever;
    }

    public String getDischarge_lever_show() {
        return discharge_lever_show;
    }

    public void setDischarge_lever_show(String discharge_lever_show) {
        this.discharge_lever_show = discharge_lever_show;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getQipao_show() {
        return qipao_show;
    }

    public void setQipao_show(int qipao_show) {
        this.qipao_show = qipao_show;
    }

    public int getQipao_interval() {
        return qipao_interval;
    }

    public void setQipao_interval(int qipao_interval) {
        this.qipao_interval = qipao_interval;
    }

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public String getGearbox_show() {
        return gearbox_show;
    }

    public void setGearbox_show(String gearbox_show) {
        this.gearbox_show = gearbox_show;
    }

    public String getClasslevel_show() {
        return classlevel_show;
    }

    public void setClasslevel_show(String classlevel_show) {
        this.classlevel_show = classlevel_show;
    }

    public String getDisplacement() {
        return displacement;
    }

    /**
     * A one-line getter for the primitive int type field. It returns 0 until setType is called.
     */
    public int getType(){ return  type;}

    public void setType(int type){ this.type =type;}

    public void setDisplacement(String displacement) {
        this.displacement = displacement;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getTransfer_count() {
        return transfer_count;
    }

    public void setTransfer_count(String transfer_count) {
        this.transfer_count = transfer_count;
    }

    public String getTransfer_count_show() {
        return transfer_count_show;
    }

    public void setTransfer_count_show(String transfer_count_show) {
        this.transfer_count_show = transfer_count_show;
    }

    public String getTransfer_count_show_type() {
        return transfer_count_show_type;
    }

    public void setTransfer_count_show_type(String transfer_count_show_type) {
        this.transfer_count_show_type = transfer_count_show_type;
    }

    public String getMaintain_record_show() {
        return maintain_record_show;
    }

    public void setMaintain_record_show(String maintain_record_show) {
        this.maintain_record_show = maintain_record_show;
    }

    public String getCartype_show() {
        return cartype_show;
    }

    public void setCartype_show(String cartype_show) {
        this.cartype_show = cartype_show;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHalf_status() {
        return half_status;
    }

    public void setHalf_status(String half_status) {
        this.half_status = half_status;
    }

    public String getStatus_show() {
        return status_show;
    }

    public void setStatus_show(String status_show) {
        this.status_show = status_show;
    }

    public Quality_auth getQuality_auth() {
        return quality_auth;
    }

    public void setQuality_auth(Quality_auth quality_auth) {
        this.quality_auth = quality_auth;
    }

    public String getAccident_status() {
        return accident_status;
    }

    public void setAccident_status(String accident_status) {
        this.accident_status = accident_status;
    }

    public String getEngine_run() {
        return engine_run;
    }

    public void setEngine_run(String engine_run) {
        this.engine_run = engine_run;
    }

    public String getEngine_change() {
        return engine_change;
    }

    public void setEngine_change(String engine_change) {
        this.engine_change = engine_change;
    }

    public String getMobile_type() {
        return mobile_type;
    }

    public void setMobile_type(String mobile_type) {
        this.mobile_type = mobile_type;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Tester_info getTester_info() {
        return tester_info;
    }

    public void setTester_info(Tester_info tester_info) {
        this.tester_info = tester_info;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public int getIs_latest() {
        return is_latest;
    }

    public void setIs_latest(int is_latest) {
        this.is_latest = is_latest;
    }

    public int getCar_source() {
        return car_source;
    }

    public void setCar_source(int car_source) {
        this.car_source = car_source;
    }

    public Dealer_data getDealer_data() {
        return dealer_data;
    }

    public void setDealer_data(Dealer_data dealer_data) {
        this.dealer_data = dealer_data;
    }

    public Person_data getPerson_data() {
        return person_data;
    }

    public void setPerson_data(Person_data person_data) {
        this.person_data = person_data;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's pictures.
     */
    public List<Pic_list> getPic_list() {
        return pic_list;
    }

    public void setPic_list(List<Pic_list> pic_list) {
        this.pic_list = pic_list;
    }

    /**
     * The value passes through unchanged in both directions.
     */
    public String getIs_show_pic_label() {
        return is_show_pic_label;
    }

    public void setIs_show_pic_label(String is_show_pic_label) {
        this.is_show_pic_label = is_show_pic_label;
    }

    /**
     * Returns the same Map instance that setPic_title stored, or null if it was never set.
     */
    public Map<String, String> getPic_title() {
        return pic_title;
    }

    public void setPic_title(Map<String, String> pic_title) {
        this.pic_title = pic_title;
    }

    public List<Custom_configs> getCustom_configs() {
        return custom_configs;
    }

    public void setCustom_configs(List<Custom_configs> custom_configs) {
        this.custom_configs = custom_configs;
    }

    public List<Custom_configs> getStandard_configs() {
        return standard_configs;
    }

    public void setStandard_configs(List<Custom_configs> standard_configs) {
        this.standard_configs = standard_configs;
    }

    public String getVehicle_license_pic() {
        return vehicle_license_pic;
    }

    public void setVehicle_license_pic(String vehicle_license_pic) {
        this.vehicle_license_pic = vehicle_license_pic;
    }

    public String getAsk_rytoken() {
        return ask_rytoken;
    }

    public void setAsk_rytoken(String ask_rytoken) {
        this.ask_rytoken = ask_rytoken;
    }

    public String getAsk_rytoken_type() {
        return ask_rytoken_type;
    }

    public void setAsk_rytoken_type(String ask_rytoken_type) {
        this.ask_rytoken_type = ask_rytoken_type;
    }

    public void setIm_user_type(int im_user_type) {
        this.im_user_type = im_user_type;
    }

    public int getIm_user_type() {
        return im_user_type;
    }

    public String getFavorite_num() {
        return favorite_num;
    }

    public void setFavorite_num(String favorite_num) {
        this.favorite_num = favorite_num;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngine_num() {
        return engine_num;
    }

    public void setEngine_num(String engine_num) {
        this.engine_num = engine_num;
    }

    public String getMaintenance_date() {
        return maintenance_date;
    }

    public void setMaintenance_date(String maintenance_date) {
        this.maintenance_date = maintenance_date;
    }

    public String getMaintenance_mileage() {
        return maintenance_mileage;
    }

    public void setMaintenance_mileage(String maintenance_mileage) {
        this.maintenance_mileage = maintenance_mileage;
    }

    public String getMaintenance_checked() {
        return maintenance_checked;
    }

    public void setMaintenance_checked(String maintenance_checked) {
        this.maintenance_checked = maintenance_checked;
    }

    /**
     * Returns the primitive flag, which is false for a fresh object.
     */
    public boolean is_show_dealer() {
        return is_show_dealer;
    }

    public void setIs_show_dealer(boolean is_show_dealer) {
        this.is_show_dealer = is_show_dealer;
    }

    public NoAccidentMessage getNo_accident_message() {
        return no_accident_message;
    }

    public void setNo_accident_message(NoAccidentMessage no_accident_message) {
        this.no_accident_message = no_accident_message;
    }

    public StrongInsuranceMessage getStrong_insurance_message() {
        return strong_insurance_message;
    }

    public void setStrong_insurance_message(StrongInsuranceMessage strong_insurance_message) {
        this.strong_insurance_message = strong_insurance_message;
    }

    public String getLimit_move_url() {
        return limit_move_url;
    }

    public String getEmissions_standards_text() {
        return emissions_standards_text;
    }

    public void setEmissions_standards_text(String emissions_standards_text) {
        this.emissions_standards_text = emissions_standards_text;
    }

    public void setLimit_move_url(String limit_move_url) {
        this.limit_move_url = limit_move_url;
    }

    public H5Urls getH5_url_lists() {
        return h5_url_lists;
    }

    public int getIs_show_ask_price() {
        return is_show_ask_price;
    }

    public void setIs_show_ask_price(int is_show_ask_price) {
        this.is_show_ask_price = is_show_ask_price;
    }

    public int getIs_show_maintenance() {
        return is_show_maintenance;
    }

    public void setIs_show_maintenance(int is_show_maintenance) {
        this.is_show_maintenance = is_show_maintenance;
    }

    public MaintenanceReport_info getMaintenance_report_info() {
        return maintenance_report_info;
    }

    public void setMaintenance_report_info(MaintenanceReport_info maintenance_report_info) {
        this.maintenance_report_info = maintenance_report_info;
    }

    /**
     * The returned map is the live field, so changes made through it are visible to every holder
     * of this CarDetailView.
     */
    public Map<String, ShareBean> getShare_lists() {
        return share_lists;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getCondition_level_text() {
        return condition_level_text;
    }

    public void setCondition_level_text(String condition_level_text) {
        this.condition_level_text = condition_level_text;
    }

    public String getIs_show_telephone() {
        return is_show_telephone;
    }

    public void setIs_show_telephone(String is_show_telephone) {
        this.is_show_telephone = is_show_telephone;
    }

    /**
     * Declared static, so an instance can be created without a CarDetailView. Both of its String
     * fields have a getter and a setter and start as null.
     */
    public static class H5Urls {
        private String jrfa_url;//征信详情
        private String price_analysis_url;//价格分析

        public String getPrice_analysis_url() {
            return price_analysis_url;
        }

        public void setPrice_analysis_url(String price_analysis_url) {
            this.price_analysis_url = price_analysis_url;
        }

        public String getJrfa_url() {
            return jrfa_url;
        }

        public void setJrfa_url(String jrfa_url) {
            this.jrfa_url = jrfa_url;
        }
    }

    /**
     * A static holder for four String values. It is used as the value type of share_lists and,
     * like its outer class, relies on the default constructor.
     */
    public static class ShareBean {
        private String title;
        private String text;
        private String pic_url;
        private String h5_url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getH5_url() {
            return h5_url;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }
    }

    public int getIs_jr_car() {
        return is_jr_car;
    }

    public void setIs_jr_car(int is_jr_car) {
        this.is_jr_car = is_jr_car;
    }

    public int getIs_verify_record_show() {
        return is_verify_record_show;
    }

    public VerifyRecordBean getVerify_record() {
        return verify_record;
    }

    public int getIs_gouchezhushou() {
        return is_gouchezhushou;
    }

    public void setIs_gouchezhushou(int is_gouchezhushou) {
        this.is_gouchezhushou = is_gouchezhushou;
    }

    public PurchaseAssistantBean getGouchezhushou_data() {
        return gouchezhushou_data;
    }

    public int getIs_show_price_analysis() {
        return is_show_price_analysis;
    }

    /**
     * A one-line getter that returns the report_data reference. No setter exists for it in this
     * class.
     */
    public CheckReportBean getReport_data() { return report_data;}
    public int getIs_show_car_detection() {
        return is_show_car_detection;
    }

    public void setIs_show_car_detection(int is_show_car_detection) {
        this.is_show_car_detection = is_show_car_detection;
    }

    public TesterInfoBean getTester_data() {
        return tester_data;
    }

    public int getIs_show_tester_data() {
        return is_show_tester_data;
    }

    public int getIs_show_zxck_button() {
        return is_show_zxck_button;
    }

    public int getIs_take_look() {
        return is_take_look;
    }

    public void setIs_take_look(int is_take_look) {
        this.is_take_look = is_take_look;
    }

    public int getIs_zg_car() {
        return is_zg_car;
    }

    public StayCapitalBean getAb_entrance_control() {
        return ab_entrance_control;
    }
    /**
     * Pairs with getIs_zg_car above. The two are separated only by getAb_entrance_control, which
     * has no setter of its own.
     */
    public void setIs_zg_car(int is_zg_car) {
        this.is_zg_car = is_zg_car;
    }

    /**
     * Builds a debug string from a subset of the fields. It runs from carid to
     * maintenance_report_info but skips master_carid, emissions_standards_text and type, and
     * leaves out every field declared after maintenance_report_info.
     */
    @Override
    public String toString() {
        // String concatenation turns null references into the text "null" rather than throwing.
        // Nested beans and lists are embedded through their own toString. is_show_maintenance and
        // maintenance_report_info are wrapped in quotes, so an int of 1 prints as
        // is_show_maintenance='1'. regist_date prints in its raw, untrimmed form.
        return "CarDetailView{" +
                "carid='" + carid + '\'' +
                ", carserie='" + carserie + '\'' +
                ", carname='" + carname + '\'' +
                ", brandid='" + brandid + '\'' +
                ", brandname='" + brandname + '\'' +
                ", serialid='" + serialid + '\'' +
                ", serialname='" + serialname + '\'' +
                ", modeid='" + modeid + '\'' +
                ", modename='" + modename + '\'' +
                ", feature_show='" + feature_show + '\'' +
                ", feature_desc='" + feature_desc + '\'' +
                ", add_service='" + add_service + '\'' +
                ", price='" + price + '\'' +
                ", mortgage='" + mortgage + '\'' +
                ", mortgage_price='" + mortgage_price + '\'' +
                ", mortgage_url='" + mortgage_url + '\'' +
                ", transfer=" + transfer +
                ", price_new='" + price_new + '\'' +
                ", tax='" + tax + '\'' +
                ", price_save='" + price_save + '\'' +
                ", regist_date='" + regist_date + '\'' +
                ", car_age='" + car_age + '\'' +
                ", car_age_year='" + car_age_year + '\'' +
                ", car_age_month='" + car_age_month + '\'' +
                ", mileage='" + mileage + '\'' +
                ", examine_expiredate='" + examine_expiredate + '\'' +
                ", compulsory_insurance='" + compulsory_insurance + '\'' +
                ", discharge_lever='" + discharge_lever + '\'' +
                ", discharge_lever_show='" + discharge_lever_show + '\'' +
                ", gearbox='" + gearbox + '\'' +
                ", gearbox_show='" + gearbox_show + '\'' +
                ", classlevel_show='" + classlevel_show + '\'' +
                ", displacement='" + displacement + '\'' +
                ", cityid='" + cityid + '\'' +
                ", cityname='" + cityname + '\'' +
                ", transfer_count='" + transfer_count + '\'' +
                ", transfer_count_show='" + transfer_count_show + '\'' +
                ", transfer_count_show_type='" + transfer_count_show_type + '\'' +
                ", maintain_record_show='" + maintain_record_show + '\'' +
                ", cartype_show='" + cartype_show + '\'' +
                ", status='" + status + '\'' +
                ", half_status='" + half_status + '\'' +
                ", status_show='" + status_show + '\'' +
                ", quality_auth=" + quality_auth +
                ", accident_status='" + accident_status + '\'' +
                ", engine_run='" + engine_run + '\'' +
                ", engine_change='" + engine_change + '\'' +
                ", mobile_type='" + mobile_type + '\'' +
                ", mobile='" + mobile + '\'' +
                ", tester_info=" + tester_info +
                ", publish_time='" + publish_time + '\'' +
                ", is_latest=" + is_latest +
                ", car_source=" + car_source +
                ", dealer_data=" + dealer_data +
                ", person_data=" + person_data +
                ", pic_list=" + pic_list +
                ", custom_configs=" + custom_configs +
                ", standard_configs=" + standard_configs +
                ", vehicle_license_pic='" + vehicle_license_pic + '\'' +
                ", ask_rytoken='" + ask_rytoken + '\'' +
                ", ask_rytoken_type='" + ask_rytoken_type + '\'' +
                ", favorite_num='" + favorite_num + '\'' +
                ", vin='" + vin + '\'' +
                ", engine_num='" + engine_num + '\'' +
                ", maintenance_date='" + maintenance_date + '\'' +
                ", maintenance_mileage='" + maintenance_mileage + '\'' +
                ", maintenance_checked='" + maintenance_checked + '\'' +
                ", is_show_dealer=" + is_show_dealer +
                ", no_accident_message=" + no_accident_message +
                ", strong_insurance_message=" + strong_insurance_message +
                ", car_source_title='" + car_source_title + '\'' +
                ", is_show_maintenance='" + is_show_maintenance + '\'' +
                ", maintenance_report_info='" + maintenance_report_info + '\'' +
                '}';
    }

    /**
     * A String switch with a getter only. Its companion queue name is read through
     * getIm_is_ext_queuename below.
     */
    public String getIm_is_ext() {
        return im_is_ext;
    }

    public String getIm_is_ext_queuename() {
        return im_is_ext_queuename;
    }

    /**
     * Returns the ChaozhiTextBean reference, or null when it is unset. It is the last accessor in
     * the class and has no setter.
     */
    public ChaozhiTextBean getChaozhi_text() {
        return chaozhi_text;
    }


}
