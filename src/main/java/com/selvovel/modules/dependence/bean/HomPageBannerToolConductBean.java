/*
 * Groups three bean lists (banners, tools, conducts), an ImBean, two title strings with a display
 * flag for the second title, and an ActivityBean into one object. It contains no logic: each
 * setter stores the given reference and each getter returns it unchanged, so any field is null
 * until set.
 */
package com.selvovel.modules.dependence.bean;

import java.util.List;

public class HomPageBannerToolConductBean {

    /**
     * The lists are held by reference, so changes made to a list after it is passed to its setter
     * are visible through the matching getter.
     */
    private List<BannerBean> banner_list;
    private List<ToolBean> tools_icon;
    private List<ConductBean> brand_publicity;


    private ImBean im_config;

    public ImBean getIm_config() {
        return im_config;
    }

    public void setIm_config(ImBean im_config) {
        this.im_config = im_config;
    }

    public void setBanner_list(List<BannerBean> banner_list) {
        this.banner_list = banner_list;
    }

    public List<BannerBean> getBanner_list() {
        return banner_list;
    }

    public void setTools_icon(List<ToolBean> tools_icon) {
        this.tools_icon = tools_icon;
    }

    public List<ToolBean> getTools_icon() {
        return tools_icon;
    }

    public void setBrand_publicity(List<ConductBean> brand_publicity) {
        this.brand_publicity = brand_publicity;
    }

    public List<ConductBean> getBrand_publicity() {
        return brand_publicity;
    }


    private String title_1;
    private String title_2;
    /**
     * An int, so it reads 0 until set; which values show the second title is decided by the code
     * that reads it.
     */
    private int title_2_isshow;


    public String getTitle_1() {
        return title_1;
    }

    public void setTitle_1(String title_1) {
        this.title_1 = title_1;
    }

    public String getTitle_2() {
        return title_2;
    }

    public void setTitle_2(String title_2) {
        this.title_2 = title_2;
    }

    public void setTitle_2_isshow(int title_2_isshow) {
        this.title_2_isshow = title_2_isshow;
    }

    public int getTitle_2_isshow() {
        return title_2_isshow;
    }

    private ActivityBean activity;

    public void setActivity(ActivityBean activity) {
        this.activity = activity;
    }

    public ActivityBean getActivity() {
        return activity;
    }
}
