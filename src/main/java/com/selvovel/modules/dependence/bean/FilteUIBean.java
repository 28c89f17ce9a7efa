/*
 * Holds the current filter selections as one mutable object and derives a comparison string from
 * them. Most criteria are public ClickBean, RangeBean or RadioBean fields that callers may set
 * directly or through the matching accessors. A few are private and reachable only through
 * accessors. getFilterUIBeanString reads a fixed subset of these fields in a fixed order and
 * concatenates their text, indexes or ids into one string, so two snapshots can be compared for
 * equality. Fields outside that subset, such as santian, fenqi, hot_car or che_xi_show, never
 * affect the result.
 */
package com.selvovel.modules.dependence.bean;

import com.selvovel.xplan.commonbeans.car.RadioBean;
import com.selvovel.xplan.commonbeans.car.RangeBean;
import android.text.TextUtils;

import java.util.ArrayList;

public class FilteUIBean {
    /**
     * Unlike pin_pai, che_xi and lei_bie, city's text goes into the comparison string
     * unnormalised, so an empty text and any non-empty text give different strings; yan_se is
     * handled the same way.
     */
    public ClickBean city;//地区
    public ClickBean pin_pai;//品牌
    public ClickBean che_xi;//车系
    /**
     * Each RangeBean field contributes its right index followed by its left index, with no
     * separator; for example a right index of 5 and a left index of 0 append "50".
     */
    public RangeBean jia_ge;//价格
    public RangeBean che_ling;//车龄
    public RangeBean li_cheng;//里程
    public ClickBean lei_bie;//类别
    public RadioBean bian_su_xiang;//变速箱
    public RangeBean pai_liang;//排量
    public ClickBean yan_se;//颜色
    public RadioBean guo_bie;//国别
    public RadioBean car_source_type;//车源类型
    public RadioBean fuel_type;//燃油类型
    public RadioBean seat_num;//座位数
    /**
     * These four are private, so outside code reaches them only through their accessors; all four
     * still feed getFilterUIBeanString, and video_check and super_value count only when their
     * index is 1.
     */
    private RadioBean country_type;
    private RadioBean emission_standard;//排放标准
    private RadioBean video_check;//视频检测
    private RadioBean super_value;//超高性价比
    public RadioBean quality_query_type;//质量查询
    /**
     * hot_car, viewPattern and today_discount are never read by getFilterUIBeanString, so changing
     * them leaves the comparison string unchanged.
     */
    public RadioBean hot_car;
    public RadioBean viewPattern;//列表样式

    public RadioBean today_discount;//当日降价
    /**
     * Of only_local, pin_pai_param_name and search_bsms, only pin_pai_param_name enters the
     * comparison string, where it is the first piece.
     */
    public String only_local;
    public String pin_pai_param_name;//品牌参数名称
    /**
     * A primitive, so it starts as false rather than null; it is not part of the comparison
     * string.
     */
    public boolean is_mortgage;
    private String search_bsms;

    public RadioBean getSantian() {
        return santian;
    }

    public void setSantian(RadioBean santian) {
        this.santian = santian;
    }

    /**
     * Declaring a field after its accessors is legal in Java; santian, fenqi and generation are
     * public and play no part in the comparison string.
     */
    public RadioBean santian;//三天车

    public RadioBean getFenqi() {
        return fenqi;
    }

    public void setFenqi(RadioBean fenqi) {
        this.fenqi = fenqi;
    }

    public RadioBean fenqi;//分期付款

    public RadioBean getGeneration() {
        return generation;
    }

    public void setGeneration(RadioBean generation) {
        this.generation = generation;
    }

    public RadioBean generation;//年代款

    public String getSearch_bsms() {
        return search_bsms;
    }

    public void setSearch_bsms(String search_bsms) {
        this.search_bsms = search_bsms;
    }

    public void setCountry_type(RadioBean country_type) {
        this.country_type = country_type;
    }

    public void setEmission_standard(RadioBean emission_standard) {
        this.emission_standard = emission_standard;
    }

    public RadioBean getCountry_type() {
        return country_type;
    }

    public RadioBean getEmission_standard() {
        return emission_standard;
    }

    public void setVideo_check(RadioBean video_check) {
        this.video_check = video_check;
    }

    public void setSuper_value(RadioBean super_value) {
        this.super_value = super_value;
    }

    public RadioBean getVideo_check() {
        return video_check;
    }

    public RadioBean getSuper_value() {
        return super_value;
    }

    public RadioBean getQuality_query_type() {
        return quality_query_type;
    }

    public void setQuality_query_type(RadioBean quality_query_type) {
        this.quality_query_type = quality_query_type;
    }

    public RadioBean getHot_car() {
        return hot_car;
    }

    public void setHot_car(RadioBean hot_car) {
        this.hot_car = hot_car;
    }

    public RadioBean getToday_discount() {
        return today_discount;
    }

    public void setToday_discount(RadioBean today_discount) {
        this.today_discount = today_discount;
    }

    public String getOnly_local() {
        return only_local;
    }

    public void setOnly_local(String only_local) {
        this.only_local = only_local;
    }

    public String getPin_pai_param_name() {
        return pin_pai_param_name;
    }

    public void setPin_pai_param_name(String pin_pai_param_name) {
        this.pin_pai_param_name = pin_pai_param_name;
    }

    public ClickBean getCity() {
        return city;
    }

    public void setCity(ClickBean city) {
        this.city = city;
    }

    public ClickBean getPin_pai() {
        return pin_pai;
    }

    public void setPin_pai(ClickBean pin_pai) {
        this.pin_pai = pin_pai;
    }

    public ClickBean getChe_xi() {
        return che_xi;
    }

    public void setChe_xi(ClickBean che_xi) {
        this.che_xi = che_xi;
    }

    public RangeBean getJia_ge() {
        return jia_ge;
    }

    public void setJia_ge(RangeBean jia_ge) {
        this.jia_ge = jia_ge;
    }

    public RangeBean getChe_ling() {
        return che_ling;
    }

    public void setChe_ling(RangeBean che_ling) {
        this.che_ling = che_ling;
    }

    public RangeBean getLi_cheng() {
        return li_cheng;
    }

    public void setLi_cheng(RangeBean li_cheng) {
        this.li_cheng = li_cheng;
    }

    public ClickBean getLei_bie() {
        return lei_bie;
    }

    public void setLei_bie(ClickBean lei_bie) {
        this.lei_bie = lei_bie;
    }

    public RadioBean getBian_su_xiang() {
        return bian_su_xiang;
    }

    public void setBian_su_xiang(RadioBean bian_su_xiang) {
        this.bian_su_xiang = bian_su_xiang;
    }

    public RangeBean getPai_liang() {
        return pai_liang;
    }

    public void setPai_liang(RangeBean pai_liang) {
        this.pai_liang = pai_liang;
    }

    public ClickBean getYan_se() {
        return yan_se;
    }

    public void setYan_se(ClickBean yan_se) {
        this.yan_se = yan_se;
    }

    public RadioBean getGuo_bie() {
        return guo_bie;
    }

    public void setGuo_bie(RadioBean guo_bie) {
        this.guo_bie = guo_bie;
    }

    /**
     * These accessors use the name CarSourceType rather than the field name, so JavaBeans-style
     * property lookup sees a property called carSourceType.
     */
    public RadioBean getCarSourceType() {
        return car_source_type;
    }

    public void setCarSourceType(RadioBean carSourceType) {
        this.car_source_type = carSourceType;
    }

    public RadioBean getFuel_type() {
        return fuel_type;
    }

    public void setFuel_type(RadioBean fuel_type) {
        this.fuel_type = fuel_type;
    }

    public RadioBean getSeat_num() {
        return seat_num;
    }

    public void setSeat_num(RadioBean seat_num) {
        this.seat_num = seat_num;
    }

    /**
     * The getter shares the field's name, which Java allows because methods and fields live in
     * separate namespaces.
     */
    public boolean is_mortgage() {
        return is_mortgage;
    }

    public void setIs_mortgage(boolean is_mortgage) {
        this.is_mortgage = is_mortgage;
    }

    public RadioBean getYears_name() {
        return years_name;
    }

    public void setYears_name(RadioBean years_name) {
        this.years_name = years_name;
    }

    public RadioBean getStructure_name() {
        return structure_name;
    }

    public void setStructure_name(RadioBean structure_name) {
        this.structure_name = structure_name;
    }

    public RadioBean getDrivetype_name() {
        return drivetype_name;
    }

    public void setDrivetype_name(RadioBean drivetype_name) {
        this.drivetype_name = drivetype_name;
    }

    public RadioBean getYears() {
        return years;
    }

    public void setYears(RadioBean years) {
        this.years = years;
    }

    public RadioBean getStructure() {
        return structure;
    }

    public void setStructure(RadioBean structure) {
        this.structure = structure;
    }

    public RadioBean getDrivetype() {
        return drivetype;
    }

    public void setDrivetype(RadioBean drivetype) {
        this.drivetype = drivetype;
    }

    /**
     * Of the years, structure and drivetype groups, only structure is read by
     * getFilterUIBeanString, and only through its id; the *_name fields and multi_mode_word are
     * never read there.
     */
    public RadioBean years;//年款
    public RadioBean structure;//结构
    public RadioBean drivetype;//驱动方式
    public RadioBean years_name;//年款
    public RadioBean structure_name;//结构
    public RadioBean drivetype_name;//驱动方式
    public RadioBean multi_mode_word;//热搜词

    /**
     * Null until setChe_xi_show is called; the setter keeps the list reference it is given, and
     * the list is not part of the comparison string.
     */
    public ArrayList<ClickBean> che_xi_show;

    public ArrayList<ClickBean> getChe_xi_show() {
        return che_xi_show;
    }

    public void setChe_xi_show(ArrayList<ClickBean> che_xi_show) {
        this.che_xi_show = che_xi_show;
    }

    /**
     * 获得筛选组件筛选之后的字符串,用来判断筛选条件是否变化
     */
    public String getFilterUIBeanString() {
        // Pieces are appended in a fixed order with no separators, so the result is only
        // meaningful when compared with another result of this same method.
        StringBuffer stringBuffer = new StringBuffer();
        // Appended unconditionally: when pin_pai_param_name is null, StringBuffer appends the four
        // characters "null".
        stringBuffer.append(pin_pai_param_name);
        // A null city adds nothing, while a city whose getText returns null adds "null".
        if (city != null) stringBuffer.append(city.getText());
        if (pin_pai != null) {
            String text = pin_pai.getText();
            // An empty text and the literal "不限品牌" are both folded to "不限", so an empty selection
            // and that entry produce the same string; any other text is appended unchanged.
            if (TextUtils.isEmpty(text) || text.equals("不限品牌"))
                text = "不限";
            stringBuffer.append(text);
        }
        if (che_xi != null) {
            String text = che_xi.getText();
            // Same folding as for pin_pai, with "不限车系" as the literal mapped to "不限".
            if (TextUtils.isEmpty(text) || text.equals("不限车系"))
                text = "不限";
            stringBuffer.append(text);
        }
        if (jia_ge != null) {
            // Right index before left index, as for every range; the order has to stay the same on
            // every call so that equal selections yield equal strings.
            stringBuffer.append(jia_ge.getRightIndex());
            stringBuffer.append(jia_ge.getLeftIndex());
        }
        if (che_ling != null) {
            stringBuffer.append(che_ling.getRightIndex());
            stringBuffer.append(che_ling.getLeftIndex());
        }
        if (li_cheng != null) {
            stringBuffer.append(li_cheng.getRightIndex());
            stringBuffer.append(li_cheng.getLeftIndex());
        }
        if (lei_bie != null) {
            String text = lei_bie.getText();
            // Same folding again, here for the literal "不限车型".
            if (TextUtils.isEmpty(text) || text.equals("不限车型"))
                text = "不限";
            stringBuffer.append(text);
        }
        // RadioBean fields contribute only getIndex(), never their text or id.
        if (bian_su_xiang != null)
            stringBuffer.append(bian_su_xiang.getIndex());
        if (pai_liang != null) {
            stringBuffer.append(pai_liang.getRightIndex());
            stringBuffer.append(pai_liang.getLeftIndex());
        }
        if (yan_se != null) stringBuffer.append(yan_se.getText());
        if (guo_bie != null) stringBuffer.append(guo_bie.getIndex());
        if (car_source_type != null) stringBuffer.append(car_source_type.getIndex());
        if (fuel_type != null) stringBuffer.append(fuel_type.getIndex());
        if (seat_num != null) stringBuffer.append(seat_num.getIndex());
        if (country_type != null) stringBuffer.append(country_type.getIndex());
        if (emission_standard != null) stringBuffer.append(emission_standard.getIndex());
        if (quality_query_type != null) stringBuffer.append(quality_query_type.getIndex());
        // Only index 1 adds anything, and it adds the labelled piece "video_check:1"; any other
        // index, or a null video_check, adds nothing, so those states compare equal.
        if (video_check != null && video_check.getIndex() == 1)
            stringBuffer.append("video_check:" + video_check.getIndex());
        // Same rule as for video_check, producing "super_value:1".
        if (super_value != null && super_value.getIndex() == 1)
            stringBuffer.append("super_value:" + super_value.getIndex());
        if (structure != null) {
            // Only a non-empty id counts, and it is added with the prefix "strcture:", so an id of
            // 7 adds "strcture:7".
            if (!TextUtils.isEmpty(structure.getId()))
                stringBuffer.append("strcture:" + structure.getId());
        }

        return stringBuffer.toString();
    }

    public RadioBean getMulti_mode_word() {
        return multi_mode_word;
    }

    public void setMulti_mode_word(RadioBean multi_mode_word) {
        this.multi_mode_word = multi_mode_word;
    }
}
