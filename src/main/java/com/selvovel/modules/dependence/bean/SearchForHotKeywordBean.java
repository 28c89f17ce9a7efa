/*
 * Holds one hot keyword entry as a mutable bean: title strings, an int homeHotRecommend and a
 * nested ParamBean of String parameters reached through param. Every instance field in both
 * classes is read and written through a plain getter/setter pair that stores or returns the value
 * as given, with no checks. Both classes are Serializable with fixed version ids, so an entry and
 * its ParamBean can be written and read back as one object graph.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class SearchForHotKeywordBean implements Serializable {

    /**
     * Fixed explicitly so objects written by one build still read back in another. Changing it
     * makes earlier serialized entries fail to deserialize. Renaming a field instead leaves its
     * old data unread and the renamed field at its default.
     */
    private static final long serialVersionUID = -7060210544600464482L;
    private String ssInfo;
    private String popTitle;
    /**
     * The only primitive field here. It reads 0 when never set, so an explicit 0 cannot be told
     * apart from a missing value, unlike the String fields, which read null.
     */
    private int homeHotRecommend;
    /**
     * Kept as a String like every value except homeHotRecommend. Any ordering by it needs the
     * caller to parse it first, since a text compare puts "10" before "9".
     */
    private String order_num;
    private String title;
    private String is_color;
    private String type;
    /**
     * Null unless set. The setter stores the reference it is given, so later changes to that
     * ParamBean show through getParam, and readers of getParam must handle null.
     */
    private ParamBean param;

    public String getSsInfo() {
        return ssInfo;
    }

    public void setSsInfo(String ssInfo) {
        this.ssInfo = ssInfo;
    }

    public String getPopTitle() {
        return popTitle;
    }

    public void setPopTitle(String popTitle) {
        this.popTitle = popTitle;
    }

    public int getHomeHotRecommend() {
        return homeHotRecommend;
    }

    public void setHomeHotRecommend(int homeHotRecommend) {
        this.homeHotRecommend = homeHotRecommend;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_color() {
        return is_color;
    }

    public void setIs_color(String is_color) {
        this.is_color = is_color;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ParamBean getParam() {
        return param;
    }

    public void setParam(ParamBean param) {
        this.param = param;
    }

    /**
     * Being a non-static inner class, each ParamBean keeps a hidden reference to the
     * SearchForHotKeywordBean it was created from. It can only be built as outer.new ParamBean(),
     * and serializing it also writes that enclosing object. That enclosing object need not be the
     * one it is later passed to through setParam.
     */
    public class ParamBean implements Serializable {
        /**
         * Versions the nested class separately from the outer id. The same rule applies: changing
         * it stops older serialized ParamBean data from being read.
         */
        private static final long serialVersionUID = -7060210544600464481L;
        private String structure;

        private String fueltype;

        private String seriename;

        private String brandname;

        private String no_reason_back;
        private String today_newcar;
        private String filter_supervalue;
        private String filter_video_check;
        private String series_type;
        /**
         * Each min/max pair (displacement, age, mileage, price) is two independent Strings. No
         * setter compares them, so a min above its max, or a null bound, is passed on exactly as
         * given.
         */
        private String displacementmin;
        private String displacementmax;
        private String url;
        private String seatnum;
        private String gearbox;
        private String color;
        private String category;
        private String agemin;
        private String agemax;
        private String mileagemin;
        private String mileagemax;
        private String pricemin;
        private String pricemax;
        /**
         * Ids and names sit in separate fields with no link between them: setting brandid does not
         * touch brandname, nor does serieid touch seriename. Keeping them in step is up to whoever
         * fills the bean.
         */
        private String brandid;
        private String serieid;
        private String special_seriesid;
        private String source_tag;
        private String onlyperson;
        private String mortgage;
        private String quality_query_type;
        private String recommend_half;

        private String emission_standard;//排放标准
        private String country_type;    //国产或进口

        /**
         * Each accessor below is a direct read or write of one field, with no copying, trimming or
         * null replacement.
         */
        public String getStructure() {
            return structure;
        }

        public void setStructure(String structure) {
            this.structure = structure;
        }

        public String getFueltype() {
            return fueltype;
        }

        public void setFueltype(String fueltype) {
            this.fueltype = fueltype;
        }

        public String getSeriename() {
            return seriename;
        }

        public void setSeriename(String seriename) {
            this.seriename = seriename;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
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

        public String getRecommend_half() {
            return recommend_half;
        }

        public void setRecommend_half(String recommend_half) {
            this.recommend_half = recommend_half;
        }

        public String getQuality_query_type() {
            return quality_query_type;
        }

        public void setQuality_query_type(String quality_query_type) {
            this.quality_query_type = quality_query_type;
        }

        public String getMortgage() {
            return mortgage;
        }

        public void setMortgage(String mortgage) {
            this.mortgage = mortgage;
        }

        public String getOnlyperson() {
            return onlyperson;
        }

        public void setOnlyperson(String onlyperson) {
            this.onlyperson = onlyperson;
        }

        public String getSource_tag() {
            return source_tag;
        }

        public void setSource_tag(String source_tag) {
            this.source_tag = source_tag;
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

        public void setSpecial_seriesid(String special_seriesid) {
            this.special_seriesid = special_seriesid;
        }

        public String getSpecial_seriesid() {
            return special_seriesid;
        }

        public String getPricemin() {
            return pricemin;
        }

        public void setPricemin(String pricemin) {
            this.pricemin = pricemin;
        }

        public String getPricemax() {
            return pricemax;
        }

        public void setPricemax(String pricemax) {
            this.pricemax = pricemax;
        }

        public String getMileagemin() {
            return mileagemin;
        }

        public void setMileagemin(String mileagemin) {
            this.mileagemin = mileagemin;
        }

        public String getMileagemax() {
            return mileagemax;
        }

        public void setMileagemax(String mileagemax) {
            this.mileagemax = mileagemax;
        }

        public String getAgemin() {
            return agemin;
        }

        public void setAgemin(String agemin) {
            this.agemin = agemin;
        }

        public String getAgemax() {
            return agemax;
        }

        public void setAgemax(String agemax) {
            this.agemax = agemax;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getGearbox() {
            return gearbox;
        }

        public void setGearbox(String gearbox) {
            this.gearbox = gearbox;
        }

        public String getSeatnum() {
            return seatnum;
        }

        public void setSeatnum(String seatnum) {
            this.seatnum = seatnum;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDisplacementmin() {
            return displacementmin;
        }

        public void setDisplacementmin(String displacementmin) {
            this.displacementmin = displacementmin;
        }

        public String getDisplacementmax() {
            return displacementmax;
        }

        public void setDisplacementmax(String displacementmax) {
            this.displacementmax = displacementmax;
        }

        public String getSeries_type() {
            return series_type;
        }

        public void setSeries_type(String series_type) {
            this.series_type = series_type;
        }

        public String getToday_newcar() {
            return today_newcar;
        }

        public void setToday_newcar(String today_newcar) {
            this.today_newcar = today_newcar;
        }

        public String getNo_reason_back() {
            return no_reason_back;
        }

        public void setNo_reason_back(String no_reason_back) {
            this.no_reason_back = no_reason_back;
        }

        public String getFilter_video_check() {
            return filter_video_check;
        }

        public void setFilter_video_check(String filter_video_check) {
            this.filter_video_check = filter_video_check;
        }

        public String getFilter_supervalue() {
            return filter_supervalue;
        }

        public void setFilter_supervalue(String filter_supervalue) {
            this.filter_supervalue = filter_supervalue;
        }

        /**
         * Declared after the other accessors, but still an ordinary instance field. It starts as
         * null and is serialized with the rest.
         */
        private String today_discount;

        public String getToday_discount() {
            return today_discount;
        }

        public void setToday_discount(String today_discount) {
            this.today_discount = today_discount;
        }
    }

}
