/*
 * A Serializable bag of subscription filter values, mostly Strings, with plain getters and setters
 * and no validation or logic between fields. Min/max pairs such as pricemin and pricemax are
 * stored as given, with no check that min does not exceed max. Two fields, generation and
 * no_reason_back, have getters but no setters. getToday_discount is the only accessor that
 * rewrites a value, turning null into "".
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MySubscriptionTagBean implements Serializable {
    private String areaid;
    private String provinceid;
    /**
     * No setter exists, so within this class generation is filled only by Java deserialization
     * restoring the field; otherwise it stays null.
     */
    private String generation;
    private String series_type;
    private String seriename;//车系
    private String brandname;//品牌
    /**
     * Primitive floats, so an unset displacement reads 0.0 rather than null and cannot be told
     * apart from an explicit 0.
     */
    private float displacementmin;//排气量最小值
    private float displacementmax;//排气量最大值
    private String analysis_word;
    private String search_cityid;
    private String brandid;
    private String serieid;
    private String mortgage;
    private String quality_query_type;
    private String onlyperson;
    private String gearbox;
    private String color;
    private String country;
    private String country_type;
    private String emission_standard;//排放标准
    private String fueltype;
    private String seatnum;
    /**
     * Price, age and mileage bounds are kept as Strings, so parsing and range checks are left to
     * callers.
     */
    private String pricemin;
    private String pricemax;
    private String category;
    private String agemin;
    private String agemax;
    private String mileagemin;
    private String mileagemax;
    private String city_name;
    private String years;
    private String years_name;
    private String structure;
    private String structure_name;
    private String drivetype;
    private String drivetype_name;
    /**
     * Like generation, this field has only a getter and stays null unless deserialization restores
     * it.
     */
    private String no_reason_back;
    /**
     * Serializing an instance also serializes each element of this list, so every Search_bsms
     * element must be serializable for that to succeed.
     */
    private ArrayList<Search_bsms> search_bsms;
    private String multi_mode_word;//热搜词
    private String only_local;

    /**
     * The video-check and super-value flags are plain Strings here, so their meaning depends on
     * the text the caller stores.
     */
    private String filter_video_check;
    private String filter_supervalue;
    private String today_newcar;
    private String today_discount;

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    /**
     * Returns null on any instance built with the constructor, since no setter assigns this field.
     */
    public String getGeneration() {
        return generation;
    }

    public String getOnly_local() {
        return only_local;
    }

    public void setOnly_local(String only_local) {
        this.only_local = only_local;
    }

    public String getSeries_type() {
        return series_type;
    }

    public void setSeries_type(String series_type) {
        this.series_type = series_type;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }

    /**
     * Returns 0.0 when setDisplacementmin was never called.
     */
    public float getDisplacementmin() {
        return displacementmin;
    }

    public void setDisplacementmin(float displacementmin) {
        this.displacementmin = displacementmin;
    }

    public float getDisplacementmax() {
        return displacementmax;
    }

    public void setDisplacementmax(float displacementmax) {
        this.displacementmax = displacementmax;
    }

    public String getAnalysis_word() {
        return analysis_word;
    }

    public void setAnalysis_word(String analysis_word) {
        this.analysis_word = analysis_word;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean's state.
     */
    public ArrayList<Search_bsms> getSearch_bsms() {
        return search_bsms;
    }

    public void setSearch_bsms(ArrayList<Search_bsms> search_bsms) {
        this.search_bsms = search_bsms;
    }

    public void setCountry_type(String country_type) {
        this.country_type = country_type;
    }

    public void setEmission_standard(String emission_standard) {
        this.emission_standard = emission_standard;
    }

    public String getCountry_type() {
        return country_type;
    }

    public String getEmission_standard() {
        return emission_standard;
    }

    public String getSearch_cityid() {
        return search_cityid;
    }

    public void setSearch_cityid(String search_cityid) {
        this.search_cityid = search_cityid;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getMortgage() {
        return mortgage;
    }

    public void setMortgage(String mortgage) {
        this.mortgage = mortgage;
    }

    public String getQuality_query_type() {
        return quality_query_type;
    }

    public void setQuality_query_type(String quality_query_type) {
        this.quality_query_type = quality_query_type;
    }

    public String getOnlyperson() {
        return onlyperson;
    }

    public void setOnlyperson(String onlyperson) {
        this.onlyperson = onlyperson;
    }

    public String getBrandid() {
        return brandid;
    }

    public void setBrandid(String brandid) {
        this.brandid = brandid;
    }

    public String getSerieid() {
        return serieid;
    }

    public void setSerieid(String serieid) {
        this.serieid = serieid;
    }

    public String getGearbox() {
        return gearbox;
    }

    public void setGearbox(String gearbox) {
        this.gearbox = gearbox;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getFueltype() {
        return fueltype;
    }

    public void setFueltype(String fueltype) {
        this.fueltype = fueltype;
    }

    public String getSeatnum() {
        return seatnum;
    }

    public void setSeatnum(String seatnum) {
        this.seatnum = seatnum;
    }

    public String getPricemin() {
        return pricemin;
    }

    public void setPricemin(String pricemin) {
        this.pricemin = pricemin;
    }

    public String getPricemax() {
        return pricemax;
    }

    public void setPricemax(String pricemax) {
        this.pricemax = pricemax;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAgemin() {
        return agemin;
    }

    public void setAgemin(String agemin) {
        this.agemin = agemin;
    }

    public String getAgemax() {
        return agemax;
    }

    public void setAgemax(String agemax) {
        this.agemax = agemax;
    }

    public String getMileagemin() {
        return mileagemin;
    }

    public void setMileagemin(String mileagemin) {
        this.mileagemin = mileagemin;
    }

    public String getMileagemax() {
        return mileagemax;
    }

    public void setMileagemax(String mileagemax) {
        this.mileagemax = mileagemax;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getYears() {
        return years;
    }

    public void setYears(String years) {
        this.years = years;
    }

    public String getYears_name() {
        return years_name;
    }

    public void setYears_name(String years_name) {
        this.years_name = years_name;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public String getStructure_name() {
        return structure_name;
    }

    public void setStructure_name(String structure_name) {
        this.structure_name = structure_name;
    }

    public String getDrivetype() {
        return drivetype;
    }

    public void setDrivetype(String drivetype) {
        this.drivetype = drivetype;
    }

    public String getDrivetype_name() {
        return drivetype_name;
    }

    public void setDrivetype_name(String drivetype_name) {
        this.drivetype_name = drivetype_name;
    }

    public String getMulti_mode_word() {
        return multi_mode_word;
    }

    public void setMulti_mode_word(String multi_mode_word) {
        this.multi_mode_word = multi_mode_word;
    }

    public String getToday_newcar() {
        return today_newcar;
    }

    public void setToday_newcar(String today_newcar) {
        this.today_newcar = today_newcar;
    }

    public void setFilter_video_check(String filter_video_check) {
        this.filter_video_check = filter_video_check;
    }

    public String getFilter_video_check() {
        return filter_video_check;
    }

    public void setFilter_supervalue(String filter_supervalue) {
        this.filter_supervalue = filter_supervalue;
    }

    public String getFilter_supervalue() {
        return filter_supervalue;
    }

    /**
     * Returns null unless the field was restored by deserialization.
     */
    public String getNo_reason_back() {
        return no_reason_back;
    }

    /**
     * Unlike every other getter here, this one maps null to "", so callers can use the result
     * without a null check; after setToday_discount(null) it returns "".
     */
    public String getToday_discount() {
        return today_discount == null ? "" : today_discount;
    }

    /**
     * Stores null as given; the conversion to "" happens only in the getter.
     */
    public void setToday_discount(String today_discount) {
        this.today_discount = today_discount;
    }

}
