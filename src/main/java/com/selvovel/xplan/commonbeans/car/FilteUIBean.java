/*
 * Holds filter selections: single picks as ClickBean, min and max ranges as RangeBean, and option
 * groups as RadioBean. getFilterUIBeanString turns them into one string key by appending a fixed
 * set of these fields in a fixed order, so two beans with the same values in those fields give the
 * same key. Most other members are plain getters and setters over public fields, so callers may
 * use either.
 */
package com.selvovel.xplan.commonbeans.car;

import android.text.TextUtils;

import java.util.ArrayList;

public class FilteUIBean {
    /**
     * city, pin_pai, che_xi, lei_bie and yan_se enter the key by their text only, never by their
     * ids.
     */
    public ClickBean city;
    public ClickBean pin_pai;
    public ClickBean che_xi;
    /**
     * Not read by getFilterUIBeanString, so it has no effect on the key.
     */
    public ArrayList<ClickBean> che_xi_show;
    /**
     * jia_ge, che_ling, li_cheng and pai_liang enter the key as their right index followed by
     * their left index.
     */
    public RangeBean jia_ge;
    public RangeBean che_ling;
    public RangeBean li_cheng;
    public RangeBean pai_liang;
    public ClickBean lei_bie;
    public ClickBean yan_se;
    public RadioBean bian_su_xiang;
    public RadioBean guo_bie;
    public RadioBean car_source_type;
    public RadioBean fuel_type;
    public RadioBean seat_num;
    public RadioBean country_type;
    public RadioBean emission_standard;
    public RadioBean quality_query_type;
    public RadioBean drivetype;
    public RadioBean structure;
    public RadioBean years;
    public RadioBean years_name;
    public RadioBean structure_name;
    public RadioBean drivetype_name;
    public RadioBean video_check;
    public RadioBean super_value;
    public String pin_pai_param_name;
    public String only_local;
    public RadioBean multi_mode_word;

    public RadioBean getHot_car() {
        return hot_car;
    }

    public void setHot_car(RadioBean hot_car) {
        this.hot_car = hot_car;
    }

    /**
     * hot_car, today_discount, generation, santian, fenqi, drivetype, years, years_name,
     * structure_name, drivetype_name, only_local, multi_mode_word, search_bsms and is_mortgage are
     * never read by getFilterUIBeanString, so changing only these leaves the key the same.
     */
    public RadioBean hot_car;

    public RadioBean getToday_discount() {
        return today_discount;
    }

    public void setToday_discount(RadioBean today_discount) {
        this.today_discount = today_discount;
    }

    public RadioBean today_discount;

    public RadioBean generation;
    public RadioBean santian;
    public RadioBean fenqi;

    private String search_bsms;

    public RadioBean getSantian() {
        return santian;
    }

    public void setSantian(RadioBean santian) {
        this.santian = santian;
    }

    public RadioBean getFenqi() {
        return fenqi;
    }

    public void setFenqi(RadioBean fenqi) {
        this.fenqi = fenqi;
    }

    public RadioBean getGeneration() { return generation; }

    public void setGeneration(RadioBean generation) { this.generation = generation; }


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

    /**
     * The public field and the accessor is_mortgage() share a name, and callers can read either.
     */
    public boolean is_mortgage;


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

    public FilteUIBean() {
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
     * The accessor names here differ from the field name car_source_type.
     */
    public RadioBean getCarSourceType() {
        return car_source_type;
    }

    public void setCarSourceType(RadioBean car_source_type) {
        this.car_source_type = car_source_type;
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


    public ArrayList<ClickBean> getChe_xi_show() {
        return che_xi_show;
    }

    public void setChe_xi_show(ArrayList<ClickBean> che_xi_show) {
        this.che_xi_show = che_xi_show;
    }

    //获取UI选项卡的字符串,用来唯一标记选项卡的选择项
    public String getFilterUIBeanString(){
        // Each present selection adds its piece in the order below with no separator, and a null
        // selection adds nothing. Reordering these blocks changes every key this method produces.
        StringBuffer filterUIBeanStringbuffer = new StringBuffer();
        String filterUIBeanString ;
        // Appended first and unconditionally; StringBuffer turns a null String into the four
        // characters null.
        filterUIBeanStringbuffer.append(pin_pai_param_name);
        //筛选条件城市
        if(city != null){
            // A null city text is also appended as null.
            filterUIBeanStringbuffer.append(city.getText());
        }
        //筛选条件品牌
        if (pin_pai != null){
            // Empty text and the all-brands label both collapse to one shared label, so clearing
            // the brand and choosing the unrestricted option yield the same key.
            String name = pin_pai.getText();
            if (TextUtils.isEmpty(name) || name.equals("不限品牌")){
                name = "不限";
            }
            filterUIBeanStringbuffer.append(name);
        }
        //筛选条件车系
        if (che_xi != null){
            // Applies the same collapse as for the brand, using the all-series label.
            String name = che_xi.getText();
            if (TextUtils.isEmpty(name) || name.equals("不限车系")){
                name = "不限";
            }
            filterUIBeanStringbuffer.append(name);
        }

        //筛选条件价格
        if (jia_ge != null){
            // The right index goes in before the left one. For example, right 5 and left 2 add the
            // two characters 52.
            filterUIBeanStringbuffer.append(jia_ge.getRightIndex());
            filterUIBeanStringbuffer.append(jia_ge.getLeftIndex());
        }

        //筛选条件车龄
        if (che_ling != null){
            filterUIBeanStringbuffer.append(che_ling.getRightIndex());
            filterUIBeanStringbuffer.append(che_ling.getLeftIndex());
        }

        //筛选条件里程
        if (li_cheng != null){
            filterUIBeanStringbuffer.append(li_cheng.getRightIndex());
            filterUIBeanStringbuffer.append(li_cheng.getLeftIndex());
        }

        //筛选条件车型
        if (lei_bie != null){
            String name = lei_bie.getText();
            // Applies the same collapse as for the brand, using the all-categories label.
            if (TextUtils.isEmpty(name) || name.equals("不限车型")){
                name = "不限";
            }
            filterUIBeanStringbuffer.append(name);
        }

        //筛选条件变速箱
        if (bian_su_xiang != null){
            // Radio groups add only their index, so the chosen option's label does not affect the
            // key.
            filterUIBeanStringbuffer.append(bian_su_xiang.getIndex());
        }

        //筛选条件排量
        if (pai_liang != null){
            filterUIBeanStringbuffer.append(pai_liang.getRightIndex());
            filterUIBeanStringbuffer.append(pai_liang.getLeftIndex());
        }

        //筛选条件颜色
        if (yan_se != null){
            // Colour text is appended raw, without the empty-to-label collapse used for brand,
            // series and category.
            filterUIBeanStringbuffer.append(yan_se.getText());
        }

        //筛选条件国别
        if (guo_bie != null){
            filterUIBeanStringbuffer.append(guo_bie.getIndex());
        }

        //筛选条件车源类型
        if (car_source_type != null){
            filterUIBeanStringbuffer.append(car_source_type.getIndex());
        }

        //筛选条件燃油类型
        if (fuel_type != null){
            filterUIBeanStringbuffer.append(fuel_type.getIndex());
        }

        //筛选条座位数
        if (seat_num != null){
            filterUIBeanStringbuffer.append(seat_num.getIndex());
        }

        //筛选条国产/进口
        if(country_type != null){
            filterUIBeanStringbuffer.append(country_type.getIndex());
        }

        //排放标准
        if(emission_standard != null){
            filterUIBeanStringbuffer.append(emission_standard.getIndex());
        }

        if(quality_query_type != null){
            filterUIBeanStringbuffer.append(quality_query_type.getIndex());
        }

        //筛选条件 有视频检测
        if (video_check != null && video_check.getIndex() == 1) {
            // Only index 1 adds anything, and then with a label prefix, giving video_check:1. Any
            // other index leaves the key as if no video filter were set.
            filterUIBeanStringbuffer.append("video_check:" + video_check.getIndex());
        }

        if (super_value != null && super_value.getIndex() == 1) {
            // Follows the same rule as video_check: only index 1 contributes, as super_value:1.
            filterUIBeanStringbuffer.append("super_value:" + super_value.getIndex());
        }

        //筛选条件 车身结构
        if (structure != null &&!TextUtils.isEmpty(structure.getId())) {
            // Structure enters by its id rather than its index, with a label prefix, and only when
            // that id is non-empty.
            filterUIBeanStringbuffer.append("strcture:" + structure.getId());
        }



        filterUIBeanString = filterUIBeanStringbuffer.toString();

        return filterUIBeanString;
    }

    public RadioBean getMulti_mode_word() {
        return multi_mode_word;
    }

    public void setMulti_mode_word(RadioBean multi_mode_word) {
        this.multi_mode_word = multi_mode_word;
    }
}
