package com.selvovel.xplan.commonbeans.car;

import java.util.List;

/**
 * Groups a page of car listings with recommendation cards, condition entries and recommended
 * series. It also holds counters and other values, mostly as Strings. It has no methods or
 * constructors.
 */
public class CarPackageBean {

    public List<CarListBean> list;
    public List<CarRecommendCardBean> recommend_card_data;
    public List<ConditionBean> conditions_list;
    public List<CarRecommendSerieBean> search_recommend;

    public String total;
    /**
     * The only int field here. total and the other counts are Strings, so comparing offset with
     * them needs parsing.
     */
    public int offset;
    public String wish_list_location;
    public String local_total;
    public String newcar_total;
    public String nearcar_total;
    public String topcar_total;

    public String zg_num;


    public String loc_num;
    public String abtest;
    public String zg_city;
    public String cartext;


    public String n_p;
    public String p_p;
    public String c_p;
    public String st;
}
