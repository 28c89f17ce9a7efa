/*
 * Holds one car promotion entry: name, price, picture, people counts, start, end and current
 * times, status, link and percent, all as text. Every String getter turns a null field into an
 * empty string, so callers can use the result without null checks. The setters store whatever they
 * are given, null included. isShowline and time default to false and 0.
 */
package com.selvovel.commonmodules.bean;

public class MarketPromotion {

	private String carid;
	private String car_name;
	private String car_price;
	private String car_pic;
	private String people_nums;
	private String start_time;
	private String end_time;
	private String current_time;
	private String status;
	private String activity_url;
	private String real_people_nums;
	private String percent;
	private boolean isShowline;
	/**
	 * Nothing in this class derives this value from start_time, end_time or current_time. It only
	 * holds what setTime stores.
	 */
	private long  time;

	public boolean isShowline() {
		return isShowline;
	}

	public void setShowline(boolean showline) {
		isShowline = showline;
	}
	/**
	 * Returns the stored text as given, or "" when it is unset. No number parsing happens here.
	 */
	public  String getPercent() {
		return percent ==null ?"":percent;
	}

	public void setPercent(String percent) {
		this.percent = percent;
	}
	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public String getCarid() {
		return carid ==null ?"":carid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public String getCar_name() {
		return car_name == null ?"":car_name;
	}

	public void setCar_name(String car_name) {
		this.car_name = car_name;
	}

	public String getCar_price() {
		return car_price ==null ?"" :car_price;
	}

	public void setCar_price(String car_price) {
		this.car_price = car_price;
	}

	public String getCar_pic() {
		return car_pic ==null ? "":car_pic;
	}

	public void setCar_pic(String car_pic) {
		this.car_pic = car_pic;
	}

	public String getPeople_nums() {
		return people_nums ==null ?"":people_nums;
	}

	public void setPeople_nums(String people_nums) {
		this.people_nums = people_nums;
	}

	public String getStart_time() {
		return start_time == null ? "" :start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time ==null ? "" :end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getCurrent_time() {
		return current_time ==null ?"":current_time;
	}

	public void setCurrent_time(String current_time) {
		this.current_time = current_time;
	}

	public String getStatus() {
		return status ==null ?"":status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getActivity_url() {
		return activity_url ==null ?"":activity_url;
	}

	public void setActivity_url(String activity_url) {
		this.activity_url = activity_url;
	}

	public String getReal_people_nums() {
		return real_people_nums == null?"":real_people_nums;
	}

	public void setReal_people_nums(String real_people_nums) {
		this.real_people_nums = real_people_nums;
	}
}
