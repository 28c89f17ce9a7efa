/*
 * Holds the current car search settings in one process-wide instance: the filter, source-type and
 * car-type maps, the filter UI bean, the brand and series beans, the generation text and a price
 * range. Screens share this state by writing through the setters and reading after getInstance.
 * The setters keep the passed reference rather than a copy, so later changes to a stored map show
 * up here.
 */
package com.selvovel.xplan.listcomponent.car.utils;

import android.text.TextUtils;

import com.selvovel.xplan.commonbeans.car.BrandBean;
import com.selvovel.xplan.commonbeans.car.FilteUIBean;
import com.selvovel.xplan.commonbeans.car.SerireTPGBean;

import java.util.TreeMap;

/**
 * @description 用来存放设置数据用的;设置参数有:（筛选,价格区间，车系年代，车ui对象）
 */

public class CommonParams {

    /**
     * A TreeMap keeps its keys sorted, so iterating any of these maps gives a stable key order.
     */
    private TreeMap<String, Object> carTypeParams;      //车型参数
    private TreeMap<String, Object> filterParams;       //筛选参数
    private TreeMap<String, Object> sourceTypeParams;         //车源类型参数
    private FilteUIBean filteUIBean;   //筛选条件对象

    private BrandBean brandBean;
    private SerireTPGBean serireTPGBean;



    private String generation;     //车系年代
    /**
     * Both values start at 0 and change only through setPriceRange.
     */
    private int priceMin = 0;     //最低价格
    private int priceMax = 0;    //最高价格


    private CommonParams() {

    }

    /**
     * The holder idiom creates the instance when getInstance first touches this class, and JVM
     * class initialization runs that only once.
     */
    private static class CommonParamsHolder {
        public static CommonParams instance = new CommonParams();
    }

    public static CommonParams getInstance() {
        return CommonParamsHolder.instance;
    }


    /***
     * 保存筛选参数
     * @param filterParams 封装筛选参数的map
     */
    public void setFilterParams(TreeMap<String, Object> filterParams) {
        this.filterParams = filterParams;
    }

    /**
     * Returns the stored map, or null when none was set; after reset it is an empty map instead.
     */
    public TreeMap<String, Object> getFilterParams() {
        if (filterParams != null) {
            return filterParams;
        }
        return null;
    }

    /***
     * 保存车源类型参数
     */
    public void setSourceTypeParams(TreeMap<String, Object> sourceTypeParams) {
        this.sourceTypeParams = sourceTypeParams;
    }

    public TreeMap<String, Object> getSourceTypeParams() {
        if (sourceTypeParams != null) {
            return sourceTypeParams;
        }
        return null;
    }


    public void setCarTypeParams(TreeMap<String, Object> params) {
        carTypeParams = params;
    }

    /**
     * Unlike the other two maps, this one is still null after reset.
     */
    public TreeMap<String, Object> getCarTypeParams() {
        if (carTypeParams != null) {
            return carTypeParams;
        }
        return null;
    }


    /***
     *  清除参数
     */
    public void reset() {
        // After reset, carTypeParams is null while the source-type and filter maps are empty. Generation,
        // price range, filteUIBean, brandBean and serireTPGBean are left unchanged.
        carTypeParams = null;
        sourceTypeParams = new TreeMap<String, Object>();
        filterParams = new TreeMap<String, Object>();


    }

    /***
     * 保存筛选条件对象
     */
    public void setFilteUIBean(FilteUIBean filteUIBean) {
        this.filteUIBean = filteUIBean;
    }


    /**
     * Each of these bean getters returns the field as it is, which is null until the matching
     * setter is called.
     */
    public FilteUIBean getFilteUIBean() {
        if (filteUIBean != null) {
            return filteUIBean;
        }
        return null;
    }



    public BrandBean getBrandBean() {
        if (brandBean != null) {
            return brandBean;
        }
        return null;
    }

    public void setBrandBean(BrandBean brandBean) {
        this.brandBean = brandBean;
    }

    public SerireTPGBean getSerireTPGBean() {
        if (serireTPGBean != null) {
            return serireTPGBean;
        }
        return null;
    }

    public void setSerireTPGBean(SerireTPGBean serireTPGBean) {
        this.serireTPGBean = serireTPGBean;
    }


    /***
     * 设置价格区间
     */
    public void setPriceRange(int priceMin, int priceMax) {
        // No ordering check is made: priceMin may exceed priceMax, and both are stored as given.
        this.priceMin = priceMin;
        this.priceMax = priceMax;
    }

    public int getPriceMin() {
        return priceMin;
    }

    public int getPriceMax() {
        return priceMax;
    }

    public String getGeneration() {
        // Null and empty both come back as "", so callers never get null here.
        if (!TextUtils.isEmpty(generation)) {
            return generation;
        }
        return "";
    }

    /***
     * 设置车系年代
     */
    public void setGeneration(String generation) {
        this.generation = generation;
    }


}
