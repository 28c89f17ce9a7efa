/*
 * Holds the text, image and link data for one entry, chosen by the type string. It carries titles,
 * descriptions, a centre image, icon lists, nested report beans, a bottom-text bean and several
 * wap link strings. It has only plain getters and setters, with no logic between fields. It is
 * Serializable, so Java serialization of an instance also writes every list and nested bean it
 * references.
 */
package com.selvovel.u2market.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Quality_auth implements Serializable {

    /**
     * Fixed at 1L. Serialized data whose stored value differs throws InvalidClassException on
     * reading, so this should change only when old serialized copies must be rejected.
     */
    private static final long serialVersionUID = 1L;
    private String qaid;
    /**
     * The type codes (1, 2 and 4 in the comment) are stored as a string, so callers compare text,
     * not numbers.
     */
    private String type;//2 服务标题   卖点type 1文字   4图片
    private String icon;//手机端使用icon
    private String logo;//PC端
    private String logo_href;//PC端
    private String title;
    private String desc;
    private String content;
    private String big_title;	//左标题
    private String subtitle;
    private String yxrz_text1;//下方文字介绍 1
    private String quality_desc;//下方文字介绍 2
    private String center_big_img_url;//中间大图
    /**
     * The lists are declared as ArrayList rather than List. Serializing this object succeeds only
     * if every element type in these lists is Serializable as well.
     */
    private ArrayList<String> center_specialicon_list;
    private ArrayList<UxinWarrantReportBean> center_icon_list;
    private ArrayList<String> center_yxrz_icons;
    private ArrayList<UxinWarrantReportH5Bean> h5_list;
    /**
     * This single nested object is also written during serialization, so its class must be
     * Serializable, or the value must be null.
     */
    private UxinWarrantReportBottomBean bottom_text;
    private ArrayList<String> quality_program;
    /**
     * This field and the four after it are plain URL strings with no checking. A null here stays
     * null through the getters.
     */
    private String wap_url;//wap免责说明地址
    private String shigugaikuang_wap;//事故概况说明
    private String tuicheliucheng_wap;//退车流程说明
    private String baoxiuxitong_wap;//报修系统说明
    private String baoxiuliucheng_wap;//报修流程说明

    public String getQaid() {
        return qaid;
    }

    public void setQaid(String qaid) {
        this.qaid = qaid;
    }

    public String getBig_title() {
        return big_title;
    }

    public void setBig_title(String big_title) {
        this.big_title = big_title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

	/**
	 * Returns the stored list itself, so changes a caller makes to the result alter this object.
	 */
	public ArrayList<UxinWarrantReportBean> getCenter_icon_list() {
		return center_icon_list;
	}

	/**
	 * Stores the caller's list reference directly, so later changes to that list show through
	 * here.
	 */
	public void setCenter_icon_list(
			ArrayList<UxinWarrantReportBean> center_icon_list) {
		this.center_icon_list = center_icon_list;
	}

    public ArrayList<String> getCenter_specialicon_list() {
        return center_specialicon_list;
    }

    public void setCenter_specialicon_list(ArrayList<String> center_specialicon_list) {
        this.center_specialicon_list = center_specialicon_list;
    }

    public ArrayList<UxinWarrantReportH5Bean> getH5_list() {
        return h5_list;
    }

    public void setH5_list(ArrayList<UxinWarrantReportH5Bean> h5_list) {
        this.h5_list = h5_list;
    }

    public UxinWarrantReportBottomBean getBottom_text() {
        return bottom_text;
    }

    public void setBottom_text(UxinWarrantReportBottomBean bottom_text) {
        this.bottom_text = bottom_text;
    }

    public String getLogo_href() {
        return logo_href;
    }

    public void setLogo_href(String logo_href) {
        this.logo_href = logo_href;
    }

    public String getCenter_big_img_url() {
        return center_big_img_url;
    }

    public void setCenter_big_img_url(String center_big_img_url) {
        this.center_big_img_url = center_big_img_url;
    }
	public ArrayList<String> getCenter_yxrz_icons() {
		return center_yxrz_icons;
	}

	public void setCenter_yxrz_icons(ArrayList<String> center_yxrz_icons) {
		this.center_yxrz_icons = center_yxrz_icons;
	}

	/**
	 * This accessor pair is spelled with a capital P. JavaBeans-style introspection therefore
	 * names the property quality_Program, while the field is quality_program.
	 */
	public ArrayList<String> getQuality_Program() {
		return quality_program;
	}

	public void setQuality_Program(ArrayList<String> quality_program) {
		this.quality_program = quality_program;
	}

    public void setYxrz_text1(String yxrz_text1) {
        this.yxrz_text1 = yxrz_text1;
    }

    public String getYxrz_text1() {
        return yxrz_text1;
    }

    /**
     * No yxrz_text2 field exists. This setter and getYxrz_text2 read and write quality_desc, so
     * field-based mapping sees quality_desc and accessor-based mapping sees yxrz_text2.
     */
    public void setYxrz_text2(String yxrz_text2) {
        this.quality_desc = yxrz_text2;
    }

    public String getYxrz_text2() {
        return quality_desc;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }

    public String getShigugaikuang_wap() {
        return shigugaikuang_wap;
    }

    public void setShigugaikuang_wap(String shigugaikuang_wap) {
        this.shigugaikuang_wap = shigugaikuang_wap;
    }

    public String getTuicheliucheng_wap() {
        return tuicheliucheng_wap;
    }

    public void setTuicheliucheng_wap(String tuicheliucheng_wap) {
        this.tuicheliucheng_wap = tuicheliucheng_wap;
    }

    public String getBaoxiuxitong_wap() {
        return baoxiuxitong_wap;
    }

    public void setBaoxiuxitong_wap(String baoxiuxitong_wap) {
        this.baoxiuxitong_wap = baoxiuxitong_wap;
    }

    public String getBaoxiuliucheng_wap() {
        return baoxiuliucheng_wap;
    }

    public void setBaoxiuliucheng_wap(String baoxiuliucheng_wap) {
        this.baoxiuliucheng_wap = baoxiuliucheng_wap;
    }
}
