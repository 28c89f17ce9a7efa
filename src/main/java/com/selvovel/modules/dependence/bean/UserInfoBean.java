/*
 * Holds a user's car, series and city details as mutable fields, all Strings except one int flag.
 * It implements Serializable, so instances can be written out and passed around in serialized
 * form. Getters and setters copy values in and out as given.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {


	private String brandid;
	private String modeid;
	private String seriesid;
	private String serieimg;
	private String cityid;
	/**
	 * Values that look numeric, such as mileage, car age and retail price, are kept as String, so
	 * no parsing or range check happens here.
	 */
	private String mileage;
	private String registe_cityid;
	private String regist_date;
	private String car_age;
	private String carname;
	private String retail_price;
	private String registe_cityname;
	/**
	 * The only int field, so it reads as 0 when never set, while every String field reads as null.
	 */
	private int is_c2b_city;
	private String evaluate_lead_id;

	public String getBrandid() {
		return brandid;
	}

	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}

	/**
	 * The accessor name differs from the field: getModelid and setModelid read and write modeid,
	 * so JavaBeans introspection sees a property named modelid.
	 */
	public String getModelid() {
		return modeid;
	}

	public void setModelid(String modeid) {
		this.modeid = modeid;
	}

	/**
	 * In the same way, getSerieid and setSerieid map to the field seriesid and expose a property
	 * named serieid.
	 */
	public String getSerieid() {
		return seriesid;
	}

	public void setSerieid(String seriesid) {
		this.seriesid = seriesid;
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
	
	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}
	
	public String getRegiste_cityid() {
		return registe_cityid;
	}

	public void setRegiste_cityid(String registe_cityid) {
		this.registe_cityid = registe_cityid;
	}
	
	public String getRegist_date() {
		return regist_date;
	}

	public void setRegist_date(String regist_date) {
		this.regist_date = regist_date;
	}
	
	public String getCar_age() {
		return car_age;
	}

	public void setCar_age(String car_age) {
		this.car_age = car_age;
	}

	public String getCarname() {
		return carname;
	}

	public void setCarname(String carname) {
		this.carname = carname;
	}

	public String getRetail_price() {
		return retail_price;
	}

	public void setRetail_price(String retail_price) {
		this.retail_price = retail_price;
	}

	public String getRegiste_cityname() {
		return registe_cityname;
	}

	public void setRegiste_cityname(String registe_cityname) {
		this.registe_cityname = registe_cityname;
	}

	public int getIs_c2b_city() {
		return is_c2b_city;
	}

	public void setIs_c2b_city(int is_c2b_city) {
		this.is_c2b_city = is_c2b_city;
	}

	public String getEvaluate_lead_id() {
		return evaluate_lead_id;
	}

	public void setEvaluate_lead_id(String evaluate_lead_id) {
		this.evaluate_lead_id = evaluate_lead_id;
	}


}
