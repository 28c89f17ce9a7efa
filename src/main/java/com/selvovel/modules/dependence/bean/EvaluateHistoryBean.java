/*
 * Serializable record of one saved evaluation. It can hold a full CarEvaluateBean and an
 * EvaluateBean alongside flat text fields such as ids, names, price, mileage, dates and the
 * registration city. Each accessor stores or returns its value unchanged, and when the record is
 * serialized the two nested beans are written with it.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class EvaluateHistoryBean implements Serializable {

    /**
     * Either nested bean stays null when only the flat fields are filled, and nothing here builds
     * one bean from the other.
     */
    private CarEvaluateBean carEvaluateBean;
    private EvaluateBean evaluate;

    public CarEvaluateBean getCarEvaluateBean() {
        return carEvaluateBean;
    }

    public void setCarEvaluateBean(CarEvaluateBean carEvaluateBean) {
        this.carEvaluateBean = carEvaluateBean;
    }

    public EvaluateBean getEvaluate()
    {
        return evaluate;
    }

    public void setEvaluate(EvaluateBean evaluate)
    {
        this.evaluate = evaluate;
    }

    /**
     * These accessors use fields declared further down. Java allows this, and serialization
     * matches fields by name, not by position.
     */
    public String getRegiste_cityid() {
        return registe_cityid;
    }

    public void setRegiste_cityid(String registe_cityid) {
        this.registe_cityid = registe_cityid;
    }

    public String getRegiste_cityname() {
        return registe_cityname;
    }

    public void setRegiste_cityname(String registe_cityname) {
        this.registe_cityname = registe_cityname;
    }

    /**
     * Kept apart from cityid and cityname; the two city pairs are set independently, and nothing
     * keeps them consistent.
     */
    private String registe_cityid;
    private String registe_cityname;//上牌地cityname
    private String id;//	估价结果的id
    private String cityname;//	估价城市

    private String modelname;
    private String brandname;
    private String seriename;
    /**
     * Price, mileage and the date fields are strings with no parsing or format check, so their
     * format is whatever the caller stored.
     */
    private String price;
    private String mileage;
    private String platetime;
    private String evluatetime;
    private String serieimg;
    /**
     * cityid, brandid, serieid and modelid pair with the name fields above, and no code here
     * checks that an id matches its name.
     */
    private String cityid;
    private String brandid;
    private String serieid;
    private String modelid;
    private String regist_date;
    /**
     * is_c2b is a string flag, and nothing here interprets its value.
     */
    private String is_c2b;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getModelname() {
        return modelname;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }

    public String getBrandname() {
        return brandname;
    }

    public void setBrandname(String brandname) {
        this.brandname = brandname;
    }

    public String getSeriename() {
        return seriename;
    }

    public void setSeriename(String seriename) {
        this.seriename = seriename;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPlatetime() {
        return platetime;
    }

    public void setPlatetime(String platetime) {
        this.platetime = platetime;
    }

    public String getEvluatetime() {
        return evluatetime;
    }

    public void setEvluatetime(String evluatetime) {
        this.evluatetime = evluatetime;
    }

    public String getSerieimg() {
        return serieimg;
    }

    public void setSerieimg(String serieimg) {
        this.serieimg = serieimg;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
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

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getRegist_date() {
        return regist_date;
    }

    public void setRegist_date(String regist_date) {
        this.regist_date = regist_date;
    }

    public String getIs_c2b() {
        return is_c2b;
    }

    public void setIs_c2b(String is_c2b) {
        this.is_c2b = is_c2b;
    }

}
