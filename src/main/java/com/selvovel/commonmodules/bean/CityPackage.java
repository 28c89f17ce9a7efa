/*
 * Groups the cities under one index title for a sectioned list, and itemType tells whether the
 * entry is a title row or a content row.
 */
package com.selvovel.commonmodules.bean;

import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;
import java.util.List;

public class CityPackage {

	/** 标题行itemType */
	public static final int TITLE = 0;
	/** 内容行itemType */
	public static final int CONTENT = 1;
	/** 默认是内容itemType */
	public int itemType = CONTENT;

	// 用于关键字索引，如:A,B
	private String cityTitle;
	// 存放城市信息的实体集合
	private List<CityView> cityViewList = new ArrayList<CityView>();

	public String getCityTitle() {
		return cityTitle;
	}

	public void setCityTitle(String cityTitle) {
		this.cityTitle = cityTitle;
	}

	public List<CityView> getCityViewList() {
		return cityViewList;
	}

	public void setCityViewList(List<CityView> cityViewList) {
		this.cityViewList = cityViewList;
	}

	@Override
	public String toString() {
		return "CityPackage{" + "itemType=" + itemType + ", cityTitle='" + cityTitle + '\'' + ", cityViewList=" + cityViewList
				+ '}';
	}
}
