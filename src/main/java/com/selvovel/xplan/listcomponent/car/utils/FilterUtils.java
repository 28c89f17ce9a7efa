/*
 * Builds the car list's default filter state and compares a filter against it. defaultFilter
 * resets each filter field to an id of "0" or an index of 0, and sets each range to run from index
 * 0 to the last index of its value array in Filters. isFilterModified returns true as soon as any
 * field differs from those defaults, and countActiveFilters counts how many filter groups are set.
 * Filters.loadArrays must run first, because defaultFilter and isFilterModified read the lengths
 * of its static arrays. defaultParams builds a separate map of request parameters with default
 * values.
 */
package com.selvovel.xplan.listcomponent.car.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.xplan.commonbeans.car.ClickBean;
import com.selvovel.xplan.commonbeans.car.FilteUIBean;
import com.selvovel.xplan.commonbeans.car.RadioBean;
import com.selvovel.xplan.commonbeans.car.RangeBean;
import com.selvovel.xplan.listcomponent.R;

import java.util.TreeMap;

public class FilterUtils {

    public static FilteUIBean defaultFilter(Context context) {

        // car_source_type and lei_bie are checked below before they are set here, so their
        // starting values are whatever the FilteUIBean constructor assigns.
        FilteUIBean filter = new FilteUIBean();

        //默认品牌
        filter.pin_pai_param_name = "brandid";
        // Brand and series use id "0" for "nothing selected", which is the value isFilterModified
        // and countActiveFilters test for.
        filter.pin_pai = new ClickBean("0", "不限品牌");
        //默认车系
        filter.che_xi = new ClickBean("0", "不限");
        //默认价格
        filter.jia_ge = new RangeBean("0", "0", 0, Filters.priceValues.length-1);
        //默认优品推荐
        if(filter.car_source_type == null){
            filter.car_source_type = new RadioBean("0", 0);
        }
        //默认精查类型
        filter.quality_query_type = new RadioBean("0", 0);
        //默认车龄
        filter.che_ling = new RangeBean("0", "0", 0, Filters.vehicleAgeValues.length-1);
        //默认里程
        filter.li_cheng = new RangeBean("0", "0", 0, Filters.liChengValues.length-1);
        //默认车型
        if (filter.lei_bie == null || Integer.parseInt(filter.lei_bie.getId()) > 7) {
            // An existing category is kept only when its id parses to 7 or less, so id "9" is
            // replaced while "3" stays. A non-numeric id makes parseInt throw
            // NumberFormatException.
            filter.lei_bie = new ClickBean("0", "不限车型");
        }
        //默认排量
        filter.pai_liang = new RangeBean("0", "0", 0, Filters.displacementValues.length-1);
        //默认变速箱
        filter.bian_su_xiang = new RadioBean("0", 0);
        //默认颜色
        filter.yan_se = new ClickBean("0", "不限");
        //默认城市
        filter.city = new ClickBean("0", "");
        //默认国别
        filter.guo_bie = new RadioBean("0", 0);
        //默认燃料类型
        filter.fuel_type = new RadioBean("0", 0);
        //默认坐座数
        filter.seat_num = new RadioBean("0", 0);
        //默认抵押车
        filter.is_mortgage = false;
        //全国车源
        filter.only_local = "0";

        // 排放标准
        filter.setEmission_standard(new RadioBean("0", 0));

        // 车型来源
        filter.setCountry_type(new RadioBean("0", 0));

        // 车款年份
        filter.setYears_name(new RadioBean("0", 0));
        filter.setYears(new RadioBean("0", 0));

        // 车身结构
        filter.setStructure(new RadioBean("0", 0));

        //车身结构名称
        filter.setStructure_name(new RadioBean("0", 0));

        // 驱动型式
        filter.setDrivetype(new RadioBean("0", 0));

        //驱动型式名称
        filter.setDrivetype_name(new RadioBean("0", 0));

        // 智能搜索
        filter.setMulti_mode_word(new RadioBean("", 0));

        //热门车型
        filter.setHot_car(new RadioBean("0",0));

        //看得见
        filter.setVideo_check(new RadioBean("0",0));

        //分期购
        filter.setFenqi(new RadioBean("0",0));

        filter.setSantian(new RadioBean("0",0));

        //超值
        filter.setSuper_value(new RadioBean("0",0));

        //车型代
        filter.setGeneration(new RadioBean("",0));

        //今日新优车
        filter.setToday_discount(new RadioBean("0",0));

        return filter;
    }

    public static TreeMap<String, Object> defaultParams() {

        // TreeMap keeps the keys sorted and accepts null values, so mileagemin and displacementmin
        // are present in the map with a null value rather than absent.
        TreeMap<String, Object> params = new TreeMap<>();
        //默认车型
        params.put("category", 0);
        //默认车身结构
        params.put("structure", 0);
        //默认变速箱
        params.put("gearbox", 0);
        //默认热门车型
        params.put("hot_mode_groupid", 0);
        //优品精查
        params.put("quality_query_type", 0);
        //默认排放标准
        params.put("emission_standard", 0);
        //默认颜色
        params.put("color", 0);
        //默认燃料类型
        params.put("fueltype", 0);
        //默认国别
        params.put("country", 0);
        //默认坐座数
        params.put("seatnum", 0);
        //默认车款来源
        params.put("country_type", 0);
        //默认车龄
        params.put("agemin", 0);
        params.put("agemax", 0);
        //默认里程
        params.put("mileagemin", null);
        params.put("mileagemax",0);
        //默认排量
        params.put("displacementmin", null);
        params.put("displacementmax",0);

        return params;
    }


    /**
     * lei_bie, yan_se, hot_car and structure are dereferenced without a null check, so the filter
     * must have them set, as defaultFilter does. The other fields are guarded, and a null there
     * counts as unmodified.
     */
    public static Boolean isFilterModified(FilteUIBean filter) {

        //各个数组筛选项同时有默认值时，属于未被修改状态。检查默认值与当前数值是否相等，不等就是已修改
        if (Integer.parseInt(filter.lei_bie.getId()) != 0
                || !"0".equals(filter.yan_se.getId())
                || filter.che_ling.getLeftIndex() != 0
                || filter.che_ling.getRightIndex() != Filters.vehicleAgeValues.length-1
                || filter.li_cheng.getLeftIndex() != 0
                || filter.li_cheng.getRightIndex() != Filters.liChengValues.length-1
                || filter.pai_liang.getLeftIndex() != 0
                || filter.pai_liang.getRightIndex() != Filters.displacementValues.length-1
                || filter.bian_su_xiang.getIndex() != 0
                || filter.guo_bie.getIndex() != 0
                || filter.fuel_type.getIndex() != 0
                || filter.seat_num.getIndex() != 0
                || filter.is_mortgage != false
                || (filter.getOnly_local() != null && !"0".equals(filter.getOnly_local()))
                || (filter.getEmission_standard() != null && filter.getEmission_standard().getIndex() != 0)
                || (filter.getCountry_type() != null && filter.getCountry_type().getIndex() != 0)
                || filter.hot_car.getIndex() != 0
                || (filter.getQuality_query_type() != null && filter.getQuality_query_type().getIndex() != 0)
                || (filter.getVideo_check() != null && filter.getVideo_check().getIndex() != 0)
                || (filter.getFenqi() != null && filter.getFenqi().getIndex() != 0)
                || (filter.getSantian() != null && filter.getSantian().getIndex() != 0)
                || (filter.getSuper_value() != null && filter.getSuper_value().getIndex() != 0)
                || !"0".equals(filter.structure.getId())) {

            // The || chain stops at the first field that differs from its default, so later
            // getters are not called once a change is found.
            return true;
        }

        //车源类型,检查默认值与当前数值是否相等
        if (filter.car_source_type != null && filter.car_source_type.getIndex() != 0) {
            return true;
        }

        //品牌、车系或价格有选择时属于已修改
        if ((!TextUtils.isEmpty(filter.pin_pai.getId()) && !"0".equals(filter.pin_pai.getId())) ||
                (!TextUtils.isEmpty(filter.che_xi.getId()) && !"0".equals(filter.che_xi.getId())) ||
                filter.jia_ge.getLeftIndex() != 0 ||
                filter.jia_ge.getRightIndex() != Filters.priceValues.length-1) {
            // An empty brand or series id counts as unselected, the same as "0". Price counts as
            // modified when either end of its range moves off the full span.
            return true;
        }

        return false;
    }


    /**
     * Counts filter groups that are set away from their defaults, and each group adds at most one.
     * The three range limits are read through the context from the same string arrays that
     * Filters.loadArrays loads, so they match the defaults set in defaultFilter.
     */
    public static int countActiveFilters(Context context, FilteUIBean filter) {

        int count =0 ;

        //但凡输入，就达成条件，选择了的话不包括默认选择选择项
        if (!TextUtils.isEmpty(filter.lei_bie.getId()) && !"0".equals(filter.lei_bie.getId())) {
            count ++;
        }

        if (!TextUtils.isEmpty(filter.yan_se.getId()) && !"0".equals(filter.yan_se.getId())) {
            count ++;
        }


        //进行了选择,范围值，只要不是默认值就完成
        if(filter.che_ling.getLeftIndex() != 0 ||
                filter.che_ling.getRightIndex() != context.getResources().getStringArray(R.array.filter_vehicle_age_value).length-1) {
            count ++;
        }

        //进行了选择,范围值，只要不是默认值就完成
        if(filter.li_cheng.getLeftIndex() != 0 ||
                filter.li_cheng.getRightIndex() != context.getResources().getStringArray(R.array.filte_LiCheng_value).length-1) {
            count ++;
        }

        //进行了选择,范围值，只要不是默认值就完成
        if(filter.pai_liang.getLeftIndex() != 0 ||
                filter.pai_liang.getRightIndex() != context.getResources().getStringArray(R.array.filte_PaiLiang_value).length-1) {
            count ++;
        }

        if (filter.bian_su_xiang.getIndex() != 0) {
            count ++;
        }

        if (filter.guo_bie.getIndex() != 0) {
            count ++;
        }

        if (filter.fuel_type.getIndex() != 0) {
            count ++;
        }

        if (filter.seat_num.getIndex() != 0) {
            count ++;
        }

        if (filter.getEmission_standard() != null && filter.getEmission_standard().getIndex() != 0){
            count ++;
        }

        if (filter.getCountry_type() != null && filter.getCountry_type().getIndex() != 0){
            count ++;
        }

        if (filter.getStructure() != null && !TextUtils.isEmpty(filter.getStructure().getId())
                && !"0".equals(filter.getStructure().getId())) {

            count ++;
        }

        // Brand and series together add a single count: choosing both a brand and a series adds 1,
        // not 2.
        if ((!TextUtils.isEmpty(filter.che_xi.getId()) && !"0".equals(filter.che_xi.getId())) ||
                (!TextUtils.isEmpty(filter.pin_pai.getId()) && !"0".equals(filter.pin_pai.getId()))
                ) {
            count ++;
        }


        if (filter.getHot_car() != null && filter.getHot_car().getIndex() != 0) {

            count++;
        }
        // Only the first matching branch of this else-if chain is counted, so these options add at
        // most 1 together. Each branch matches only the exact index shown, so a video_check index
        // of 1 does not match its branch.
        if (filter.quality_query_type!=null && filter.quality_query_type.getIndex()==1) {

            count++;
        }else if (filter.quality_query_type!=null && filter.quality_query_type.getIndex()==2) {

            count++;
        }else if (filter.getVideo_check()!=null && filter.getVideo_check().getIndex()==3) {

            count++;
        }else if (filter.getFenqi()!=null && filter.getFenqi().getIndex()==6) {

            count++;
        }else if (filter.getSuper_value()!=null && filter.getSuper_value().getIndex()==4) {

            count++;
        }

        // The source type counts only at index 1. Any other non-zero index adds nothing here,
        // although isFilterModified treats it as a change.
        if (filter.car_source_type != null && filter.car_source_type.getIndex()==1) {

            count++;
        }

        return count;

    }

}
