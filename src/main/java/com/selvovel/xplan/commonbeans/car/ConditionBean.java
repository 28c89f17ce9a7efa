/*
 * Holds search conditions as public strings only, with no logic. Numeric bounds such as pricemin
 * and pricemax, mileage, age, displacement and page are therefore kept as text. For several
 * criteria a name and an id sit side by side, for example brandid with brandname or serieid with
 * seriename.
 */
package com.selvovel.xplan.commonbeans.car;

public class ConditionBean {
    /**
     * Each min and max pair bounds one range. Either side may stay null, since nothing here sets
     * or checks them.
     */
    public String pricemin;
    public String pricemax;

    public String drivetype_name;
    public String structure_name;
    public String years_name;
    public String mileagemin;
    public String mileagemax;
    public String country;
    public String fueltype;
    public String brandid;
    public String brandname;
    public String gearbox;
    public String onlyperson;
    public String no_reason_back;
    public String seatnum;
    public String today_newcar;
    public String today_discount;
    public String generation;
    public String filter_supervalue;

    public String filter_video_check;

    public String emission_standard;
    public String drivetype;


    public String structure;
    public String years;
    public String serieid;

    public String seriename;

    public String sort;
    public String page;


    public String price;

    public String category;
    public String city_name;
    public String areaid;
    public String only_local;//同城车辆

    public String agemin;
    public String agemax;

    public String displacementmin;
    public String displacementmax;

    public String quality_query_type;

    public String provinceid;
    public String analysis_word;

    public String country_type;

    public String multi_mode_word;

    public String series_type;//车系类别

    public String search_cityid; //搜索城市id
    public String color;


}
