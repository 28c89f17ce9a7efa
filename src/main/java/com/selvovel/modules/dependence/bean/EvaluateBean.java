/*
 * Serializable evaluation result holding price texts, image and result URLs, three int counters,
 * two lists of Diagram points and car condition texts. Prices stay strings exactly as received,
 * the counters are 0 until set, and the accessors store and return references without copying.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;
import java.util.List;

public class EvaluateBean implements Serializable {

    /**
     * 零售价（新车）
     */
    private String retail_price;
    /**
     * 图片
     */
    private String serieimg;
    /**
     * 建议成交价
     */
    private String suggest_price;
    /**
     * 收购价
     */
    private String collect_price;
    /**
     * 排期
     */
    private int shortage;
    /**
     * 车型热度
     */
    private int popularity;
    /**
     * 累计评估次数
     */
    private int evaluate_count;
    /**
     * 评估结果页面的URL
     */
    private String evaluate_url;

    /**
     * 排期-走势图集合
     */
    private List<Diagram> shortage_chart;

    /**
     * Java serialization writes both Diagram lists with the object, so Diagram must be
     * serializable too, or writeObject throws NotSerializableException.
     */
    private List<Diagram> chart_values;
    /*车辆描述*/
    private String car_situation;

    public String getCar_situation() {
        return car_situation;
    }

    public void setCar_situation(String car_situation) {
        this.car_situation = car_situation;
    }

    /**
     * car_condition_type is declared below its accessors; the declaration order does not matter,
     * because Java serialization matches fields by name.
     */
    public String getCar_condition_type() {
        return car_condition_type;
    }

    public void setCar_condition_type(String car_condition_type) {
        this.car_condition_type = car_condition_type;
    }

    /*车辆车况分析类型*/
    private String car_condition_type;

    /**
     * Prices are kept as text, so callers must parse them if they need numbers.
     */
    public String getRetail_price() {
        return retail_price;
    }

    public void setRetail_price(String retail_price) {
        this.retail_price = retail_price;
    }

    public String getSerieimg() {
        return serieimg;
    }

    public void setSerieimg(String serieimg) {
        this.serieimg = serieimg;
    }

    public String getSuggest_price() {
        return suggest_price;
    }

    public void setSuggest_price(String suggest_price) {
        this.suggest_price = suggest_price;
    }

    public String getCollect_price() {
        return collect_price;
    }

    public void setCollect_price(String collect_price) {
        this.collect_price = collect_price;
    }

    public int getShortage() {
        return shortage;
    }

    public void setShortage(int shortage) {
        this.shortage = shortage;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public int getEvaluate_count() {
        return evaluate_count;
    }

    public void setEvaluate_count(int evaluate_count) {
        this.evaluate_count = evaluate_count;
    }

    public List<Diagram> getChart_values() {
        return chart_values;
    }

    public void setChart_values(List<Diagram> chart_values) {
        this.chart_values = chart_values;
    }

    public List<Diagram> getShortage_chart() {
        return shortage_chart;
    }

    public void setShortage_chart(List<Diagram> shortage_chart) {
        this.shortage_chart = shortage_chart;
    }

    public String getEvaluate_url() {
        return evaluate_url;
    }

    public void setEvaluate_url(String evaluate_url) {
        this.evaluate_url = evaluate_url;
    }

    /**
     * A fixed id keeps earlier serialized instances readable after compatible field changes.
     * Without it the JVM computes an id from the class shape, and most field edits would then make
     * old data unreadable.
     */
    private static final long serialVersionUID = 1194999170825984275L;

}
