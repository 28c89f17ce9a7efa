/*
 * Holds one search result response as plain fields: count strings, paging values, the main result
 * list, several recommendation lists, location and filter strings. Every getter returns the stored
 * field as is and every setter assigns the given value or reference with no copying, checking or
 * conversion. No field is derived from another, so totals and list sizes are never reconciled
 * here. toString prints only part of the state for debugging.
 */
package com.selvovel.commonmodules.bean;

import com.selvovel.modules.dependence.bean.MySubscriptionTagBean;
import com.selvovel.modules.dependence.bean.NewCar;
import com.selvovel.modules.dependence.bean.SearchViewListData;

import java.util.ArrayList;

public class SearchView {

	/**
	 * Counts are strings, not numbers, so any arithmetic needs parsing by the caller and a plan
	 * for null or non-numeric text.
	 */
	private String total;
	private String sale_total;
	/**
	 * Location values are strings like the counts; nothing here checks or converts them.
	 */
	private String subscription_location;
	private String wish_list_location;

	/**
	 * Paging values are strings, while page_limit below is an int that reads 0 when never set
	 * instead of null.
	 */
	private String offset;
	private String limit;
	private String c_p;
	private String n_p;
	private String cartext;
	private String brandtext;

	/**
	 * These four totals are independent of each other and of total; none is computed from the
	 * lists' sizes.
	 */
	private String local_total;
	private String neighbor_total;
	private String country_total;
	private String local_sold_total;

	/**
	 * Per-category totals, stored as given; they are also left out of toString.
	 */
	private String topcar_total;
	private String newcar_total;
	private String personcar_total;
	private String nearcar_total;
	private String st;

	/**
	 * All list fields stay null until set, so getters can return null rather than an empty list
	 * and callers must check.
	 */
	private ArrayList<RecommendAgeBean> search_recommend_age;
	private ArrayList<RecommendSerieBean> search_recommend;
	private ArrayList<NewCarAllPriceBean> recommended_newcar_all_list;
	/**
	 * The main results share the element type SearchViewListData with the mortgage, similar and
	 * hot lists, so one row type can render any of them.
	 */
	private ArrayList<SearchViewListData> list;
	private ArrayList<SearchViewListData> recommended_mortgage_list;
	private ArrayList<NewCar> recommended_newcar_list;
	private ArrayList<SearchViewListData> similar_car_list;
	private ArrayList<SearchViewListData> hot_car_list;
	private ArrayList<String> time_arr;
	private ArrayList<MySubscriptionTagBean> conditions_list;
	/**
	 * Primitive int, so an unset value is 0 rather than null.
	 */
	private int page_limit;
	private String country_type;
	private String emission_standard;
	private String loc_num;
	private String zg_num;
	private String p_p;

	private String abtest;
	private String straight_wap_url;
	private String loc_zg_total;
	private ArrayList<RecommendCardData> recommend_card_data;

	public String getLoc_zg_total() {
		return loc_zg_total;
	}

	public void setLoc_zg_total(String loc_zg_total) {
		this.loc_zg_total = loc_zg_total;
	}

	/**
	 * Returns the stored list itself; changes made through it show up in this object.
	 */
	public ArrayList<MySubscriptionTagBean> getConditions_list() {
		return conditions_list;
	}

	/**
	 * Keeps the caller's list reference, so later changes by the caller are visible here too.
	 */
	public void setConditions_list(
			ArrayList<MySubscriptionTagBean> conditions_list) {
		this.conditions_list = conditions_list;
	}

	public int getPage_limit() {
		return page_limit;
	}

	/**
	 * Accepts any int, including zero or negative, without a check.
	 */
	public void setPage_limit(int page_limit) {
		this.page_limit = page_limit;
	}

	public String getSt() {
		return st;
	}

	public void setSt(String st) {
		this.st = st;
	}

	public String getP_p() {
		return p_p;
	}

	public void setP_p(String p_p) {
		this.p_p = p_p;
	}

	public String getLoc_num() {
		return loc_num;
	}

	public void setLoc_num(String loc_num) {
		this.loc_num = loc_num;
	}

	public String getZg_num() {
		return zg_num;
	}

	public void setZg_num(String zg_num) {
		this.zg_num = zg_num;
	}

	public String getStraight_wap_url() {
		return straight_wap_url;
	}

	public void setStraight_wap_url(String straight_wap_url) {
		this.straight_wap_url = straight_wap_url;
	}

	public String getAbtest() {
		return abtest;
	}

	public void setAbtest(String abtest) {
		this.abtest = abtest;
	}

	/**
	 * Returns the stored reference, null if never set.
	 */
	public ArrayList<RecommendAgeBean> getSearch_recommend_age() {
		return search_recommend_age;
	}

	public void setSearch_recommend_age(
			ArrayList<RecommendAgeBean> search_recommend_age) {
		this.search_recommend_age = search_recommend_age;
	}

	public String getCartext() {
		return cartext;
	}

	public void setCartext(String cartext) {
		this.cartext = cartext;
	}

	public String getBrandtext() {
		return brandtext;
	}

	public void setBrandtext(String brandtext) {
		this.brandtext = brandtext;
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

	public String getN_p() {
		return n_p;
	}

	public void setN_p(String n_p) {
		this.n_p = n_p;
	}

	public String getC_p() {
		return c_p;
	}

	public void setC_p(String c_p) {
		this.c_p = c_p;
	}

	public String getSubscription_location() {
		return subscription_location;
	}

	public void setSubscription_location(String subscription_location) {
		this.subscription_location = subscription_location;
	}

	public String getWish_list_location() {
		return wish_list_location;
	}

	public void setWish_list_location(String wish_list_location) {
		this.wish_list_location = wish_list_location;
	}

	public ArrayList<RecommendSerieBean> getSearch_recommend() {
		return search_recommend;
	}

	public void setSearch_recommend(
			ArrayList<RecommendSerieBean> search_recommend) {
		this.search_recommend = search_recommend;
	}

	public String getSale_total() {
		return sale_total;
	}

	public void setSale_total(String sale_total) {
		this.sale_total = sale_total;
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getOffset() {
		return offset;
	}

	public void setOffset(String offset) {
		this.offset = offset;
	}

	public String getLimit() {
		return limit;
	}

	public void setLimit(String limit) {
		this.limit = limit;
	}

	public ArrayList<SearchViewListData> getList() {
		return list;
	}

	/**
	 * Replaces the whole main list reference; nothing is merged or appended.
	 */
	public void setList(ArrayList<SearchViewListData> list) {
		this.list = list;
	}

	public ArrayList<SearchViewListData> getRecommended_mortgage_list() {
		return recommended_mortgage_list;
	}

	public void setRecommended_mortgage_list(
			ArrayList<SearchViewListData> recommended_mortgage_list) {
		this.recommended_mortgage_list = recommended_mortgage_list;
	}

	public String getLocal_total() {
		return local_total;
	}

	public void setLocal_total(String local_total) {
		this.local_total = local_total;
	}

	public String getNeighbor_total() {
		return neighbor_total;
	}

	public void setNeighbor_total(String neighbor_total) {
		this.neighbor_total = neighbor_total;
	}

	public String getCountry_total() {
		return country_total;
	}

	public void setCountry_total(String country_total) {
		this.country_total = country_total;
	}

	public String getLocal_sold_total() {
		return local_sold_total;
	}

	public void setLocal_sold_total(String local_sold_total) {
		this.local_sold_total = local_sold_total;
	}

	public ArrayList<NewCar> getRecommended_newcar_list() {
		return recommended_newcar_list;
	}

	public void setRecommended_newcar_list(
			ArrayList<NewCar> recommended_newcar_list) {
		this.recommended_newcar_list = recommended_newcar_list;
	}

	public ArrayList<NewCarAllPriceBean> getRecommended_newcar_all_list() {
		return recommended_newcar_all_list;
	}

	public void setRecommended_newcar_all_list(
			ArrayList<NewCarAllPriceBean> recommended_newcar_all_list) {
		this.recommended_newcar_all_list = recommended_newcar_all_list;
	}

	public ArrayList<SearchViewListData> getSimilar_car_list() {
		return similar_car_list;
	}

	public void setSimilar_car_list(ArrayList<SearchViewListData> similar_car_list) {
		this.similar_car_list = similar_car_list;
	}

	public ArrayList<SearchViewListData> getHot_car_list() {
		return hot_car_list;
	}

	public void setHot_car_list(ArrayList<SearchViewListData> hot_car_list) {
		this.hot_car_list = hot_car_list;
	}

	public String getTopcar_total() {
		return topcar_total;
	}

	public void setTopcar_total(String topcar_total) {
		this.topcar_total = topcar_total;
	}

	public String getNewcar_total() {
		return newcar_total;
	}

	public void setNewcar_total(String newcar_total) {
		this.newcar_total = newcar_total;
	}

	public String getPersoncar_total() {
		return personcar_total;
	}

	public void setPersoncar_total(String personcar_total) {
		this.personcar_total = personcar_total;
	}

	public String getNearcar_total() {
		return nearcar_total;
	}

	public void setNearcar_total(String nearcar_total) {
		this.nearcar_total = nearcar_total;
	}

	public ArrayList<String> getTime_arr() {
		return time_arr;
	}

	public void setTime_arr(ArrayList<String> time_arr) {
		this.time_arr = time_arr;
	}

	/**
	 * Returns null until setRecommend_card_data has been called.
	 */
	public ArrayList<RecommendCardData> getRecommend_card_data() {
		return recommend_card_data;
	}

	public void setRecommend_card_data(ArrayList<RecommendCardData> recommend_card_data) {
		this.recommend_card_data = recommend_card_data;
	}

	/**
	 * Prints total, offset, limit, the count and location strings, n_p, c_p and the main,
	 * mortgage, new-car, recommend, similar and hot lists; cartext, brandtext, st, p_p,
	 * page_limit, the four category totals, time_arr, conditions_list, recommend_card_data and the
	 * remaining strings are not included. Lists print through their own toString, null fields
	 * print as "null", and similar_car_list and hot_car_list are wrapped in quotes unlike the
	 * other lists.
	 */
	@Override
	public String toString() {
		return "SearchView{" +
				"total='" + total + '\'' +
				", offset='" + offset + '\'' +
				", limit='" + limit + '\'' +
				", list=" + list +
				", recommended_mortgage_list=" + recommended_mortgage_list +
				", local_total='" + local_total + '\'' +
				", neighbor_total='" + neighbor_total + '\'' +
				", country_total='" + country_total + '\'' +
				", local_sold_total='" + local_sold_total + '\'' +
				", recommended_newcar_list=" + recommended_newcar_list +
				", sale_total='" + sale_total + '\'' +
				", search_recommend=" + search_recommend +
				", wish_list_location='" + wish_list_location + '\'' +
				", subscription_location='" + subscription_location + '\'' +
				", recommended_newcar_all_list=" + recommended_newcar_all_list +
				", n_p='" + n_p + '\'' +
				", c_p='" + c_p + '\'' +
				", similar_car_list='" + similar_car_list + '\'' +
				", hot_car_list='" + hot_car_list + '\'' +
				'}';
	}
}
