/*
 * Holds event parameters, most as public strings. price, carage and mile are private and are set
 * only through range setters that turn two ints into "min-max" text. conver builds an instance
 * from a SearchForHotKeywordBean.ParamBean, copying fields across and parsing the numeric bounds.
 */
package com.selvovel.commonmodules.bean;

import android.text.TextUtils;

import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;

public class ParamsEvent {
	public String seriesid;
	public String brandid;

	private String mile;
	private String price;

	public String cityid;
	public String carcat;
	public String engine;
	public String fule;

	public String modeid;
	public String countryid;
	public String carid;
	public String word;
	public String sortid;


	private String carage;

	public String getPrice() {
		return price;
	}

	/**
	 * A range of 0 to 60 leaves price untouched, so it stays null if never set. Otherwise a max of
	 * 60 is written as 0. For example, setPrice(10, 60) gives "10-0" and setPrice(5, 20) gives
	 * "5-20".
	 */
	public void setPrice(int min, int max) {
		if (min == 0 && max == 60) {
			return;
		}
		if (max == 60) {
			price = min + "-0";
		} else {
			price = min + "-" + max;
		}
	}

	public String getCarage() {
		return carage;
	}

	/**
	 * Same rule as setPrice with 6 in place of 60, so (2, 6) gives "2-0" and (0, 6) changes
	 * nothing. setMile below follows the same rule with 15.
	 */
	public void setCarage(int min, int max) {
		if (min == 0 && max == 6) {
			return;
		}
		if (max == 6) {
			carage = min + "-0";
		} else {
			carage = min + "-" + max;
		}
	}

	public String getMile() {
		return mile;
	}

	public void setMile(int min, int max) {
		if (min == 0 && max == 15) {
			return;
		}
		if (max == 15) {
			mile = min + "-0";
		} else {
			mile = min + "-" + max;
		}
	}

	public String displace;

	public String seat;

	public String standard;

	public String dealerid;
	public String colourid;

	public static ParamsEvent conver(SearchForHotKeywordBean.ParamBean bean) {
		ParamsEvent event = new ParamsEvent();
		event.brandid = bean.getBrandid();
		event.seriesid = bean.getSerieid();
		event.colourid = bean.getColor();
		event.carcat = bean.getMortgage();
		event.engine = bean.getGearbox();
		// A range is parsed when at least one bound is non-empty, but both bounds go to
		// Integer.parseInt. An empty or non-numeric bound therefore throws NumberFormatException,
		// and the catch skips the remaining ranges in this block. seat and fule below are still
		// copied.
		try {
			if (!TextUtils.isEmpty(bean.getPricemin()) || !TextUtils.isEmpty(bean.getPricemax())) {
				event.setPrice(Integer.parseInt(bean.getPricemin()), Integer.parseInt(bean.getPricemax()));
			}
			if (!TextUtils.isEmpty(bean.getAgemin()) || !TextUtils.isEmpty(bean.getAgemax())) {
				event.setCarage(Integer.parseInt(bean.getAgemin()), Integer.parseInt(bean.getAgemax()));
			}
			if (!TextUtils.isEmpty(bean.getMileagemin()) || !TextUtils.isEmpty(bean.getMileagemax())) {
				event.setMile(Integer.parseInt(bean.getMileagemin()), Integer.parseInt(bean.getMileagemax()));
			}
			if (!TextUtils.isEmpty(bean.getDisplacementmin()) || !TextUtils.isEmpty(bean.getDisplacementmax())) {
				event.displace = bean.getDisplacementmin() +
						"-" + bean.getDisplacementmax();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		event.seat = bean.getSeatnum();
		event.fule = bean.getFueltype();
		return event;
	}

}
