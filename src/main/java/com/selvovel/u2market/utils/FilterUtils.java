/*
 * Builds, resets, converts and serializes the car-listing filter state held in a FilteUIBean, and
 * turns that state into request parameters and active-filter counts. A bean starts from
 * buildFilterBean or createDefaultFilter, or from a saved subscription through fromSubscriptionTag
 * or fromSubscriptionItem. The reset methods return parts of it to defaults, and the put*Param
 * helpers each write one dimension into a caller's TreeMap; buildQueryParams and buildFullParams
 * chain those helpers. Across these methods, no restriction means a RadioBean index of 0, a
 * RangeBean from 0 to the last index of its value array, or a mileage range of 0..0, and
 * isFilterChanged and the two count methods test exactly those defaults. The static
 * CommonGlobal.filteUiBean and filteUiBeanAlt are read by buildFilterBean, fromSubscriptionTag and
 * the two cache methods.
 */
package com.selvovel.u2market.utils;

import android.content.Context;
import android.text.TextUtils;

import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.LocalCacheBean;
import com.selvovel.modules.dependence.bean.MySubscriptionBean;
import com.selvovel.modules.dependence.bean.MySubscriptionTagBean;
import com.selvovel.xplan.commonbeans.car.RadioBean;
import com.selvovel.xplan.commonbeans.car.RangeBean;
import com.selvovel.modules.dependence.bean.SearchForHotKeywordBean;
import com.selvovel.modules.dependence.bean.Search_Series;
import com.selvovel.modules.dependence.bean.Search_bsms;
import com.selvovel.modules.dependence.interfaces.ILocalDataUtils;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.u2market.global.U2Global;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * 筛选条件共享工具类
 */
public class FilterUtils {

    /**
     * 高级筛选条件缓存到本地
     */
    public static void cacheAdvancedFilter(Context appContext) {
        // Saves nothing when the module is absent. appContext is not used; the whole global
        // CommonGlobal.filteUiBean is serialized with the shared U2Global.gson and stored as a
        // LocalCacheBean whose desc is the advanced-filter label.
        if (U2MarketModuleImpl.getU2AppModule() != null) {
            ILocalDataUtils localDataUtils = U2MarketModuleImpl.getU2AppModule().getLocalDataUtils();
            LocalCacheBean boutiqueBean = new LocalCacheBean();
            boutiqueBean.setDesc("高级筛选");
            boutiqueBean.setJson(U2Global.gson.toJson(CommonGlobal.filteUiBean));
            localDataUtils.saveLocalCache(boutiqueBean);
        }
    }
    /**
     * Stores CommonGlobal.filteUiBeanAlt as JSON under the user-history label. Unlike
     * cacheAdvancedFilter there is no guard here, so U2MarketModuleImpl.getU2AppModule() must
     * return non-null or the call throws NullPointerException; appContext is not used.
     */
    public static void cacheUserHistoryFilter(Context appContext) {
        ILocalDataUtils localDataUtils = U2MarketModuleImpl.getU2AppModule().getLocalDataUtils();
        LocalCacheBean boutiqueBean = new LocalCacheBean();
        boutiqueBean.setDesc("用户历史筛选条件");
        boutiqueBean.setJson(U2Global.gson.toJson(CommonGlobal.filteUiBeanAlt));
        localDataUtils.saveLocalCache(boutiqueBean);
    }

    /**
     * 根据传入的列表类型构建筛选条件bean
     * 
     * @param appContext 上下文（未使用，可传null）
     * @param itemlist 列表类型标识
     * @return FilteUIBean 构建好的筛选条件bean
     */
    public static FilteUIBean buildFilterBean(Context appContext, String itemlist) {

        // Returns a new bean. Only three itemlist values borrow from CommonGlobal.filteUiBean:
        // brand_direct keeps brand and series, price_direct keeps the price range when it is
        // non-null, and half_price_direct keeps the car source type. For any other or null
        // itemlist, those dimensions are set to defaults like the rest below. appContext is not
        // read.
        FilteUIBean filteUIBeanAlt = new FilteUIBean();
        filteUIBeanAlt.pin_pai_param_name = "brandid";
        if ("brand_direct".equals(itemlist)) {
            // These assign references, not copies, so the new bean and the global bean share the
            // same ClickBean objects; an in-place edit such as resetFilterByType case 1 calling
            // setId on one is visible through the other. CommonGlobal.filteUiBean must be non-null
            // on this path.
            filteUIBeanAlt.pin_pai = CommonGlobal.filteUiBean.pin_pai;
            filteUIBeanAlt.che_xi = CommonGlobal.filteUiBean.che_xi;
        } else {
            filteUIBeanAlt.pin_pai = new ClickBean("0", "不限品牌");
            filteUIBeanAlt.che_xi = new ClickBean("0", "不限");
        }
        // The null check keeps a missing global price out of the new bean; when it is null the
        // default range below is used instead.
        if ("price_direct".equals(itemlist) && CommonGlobal.filteUiBean.jia_ge != null) {
            filteUIBeanAlt.jia_ge = CommonGlobal.filteUiBean.jia_ge;
        } else {
            // The default price range spans every option: left index 0 and right index
            // priceValues.length - 1, e.g. 0..9 for a ten-entry array. putPriceParams,
            // resetFilterByType case 3 and the subscript_enter_advance check in isFilterChanged
            // all compare against that right index.
            filteUIBeanAlt.jia_ge = new RangeBean("0", "0",
                    0,
                    com.selvovel.commonmodules.utils.Filters.priceValues.length - 1);
        }
        // 车源类型：优先保留指定类型，全车源指定
        if ("half_price_direct".equals(itemlist)) {
            // This copy may be null when the global bean has no car source type; the next check
            // replaces null with the default.
            filteUIBeanAlt.car_source_type = CommonGlobal.filteUiBean.car_source_type;
        }
        // 未指定时默认全车源
        if (filteUIBeanAlt.car_source_type == null) {
            // Index 0 is the all-sources case: putCarSourceParams writes nothing for it and
            // isFilterChanged treats it as unchanged.
            filteUIBeanAlt.car_source_type = new RadioBean("0",0);
        }
        // 清除历史默认的检测查询车源
        filteUIBeanAlt.quality_query_type = new RadioBean("0", 0);
        // Vehicle age defaults to the full span of ageValues, the same right index that
        // isFilterChanged and resetFilterByType case 7 use.
        filteUIBeanAlt.che_ling = new RangeBean("0", "0",
                0,
                com.selvovel.commonmodules.utils.Filters.ageValues.length - 1);
        // Mileage is the one range whose default is 0..0 rather than 0..last. isFilterChanged,
        // both count methods and resetFilterByType case 8 treat 0..0 as unrestricted, and
        // putMileageParams then sends mileagemin 0 and mileagemax 0.
        filteUIBeanAlt.li_cheng = new RangeBean("0", "0",
                0,
                0);
        // Nothing above sets lei_bie, so this reads whatever the FilteUIBean constructor left.
        // Null or an id above 6 becomes the any-type default, while ids up to 6 are kept. The id
        // must parse as an int, or Integer.parseInt throws NumberFormatException out of this
        // method.
        if (filteUIBeanAlt.lei_bie == null || Integer.parseInt(filteUIBeanAlt.lei_bie.getId()) > 6) {
            filteUIBeanAlt.lei_bie = new ClickBean("0", "不限车型");
        }
        filteUIBeanAlt.bian_su_xiang = new RadioBean("0", 0);
        filteUIBeanAlt.pai_liang = new RangeBean("0", "0",
                0,
                com.selvovel.commonmodules.utils.Filters.displacementValues.length - 1);
        // Color id "0" is the unset value that isFilterChanged and both count methods check.
        filteUIBeanAlt.yan_se = new ClickBean("0", "不限");
        // City defaults to id "0" with empty text; putCityParam still sends both values as
        // search_cityid and city_name.
        filteUIBeanAlt.city = new ClickBean("0","");
        filteUIBeanAlt.guo_bie = new RadioBean("0", 0);
        filteUIBeanAlt.fuel_type = new RadioBean("0", 0);
        filteUIBeanAlt.seat_num = new RadioBean("0", 0);
        // is_mortgage false and only_local "0" are the values isFilterChanged requires for an
        // unchanged bean; putOnlyLocalParam sends only_local as is.
        filteUIBeanAlt.is_mortgage = false;
        filteUIBeanAlt.only_local="0";
        // The remaining setters return each extra dimension to index 0. putEmissionParam and
        // putCountryTypeParam then send the first option of their arrays through optionAt, rather
        // than omitting the key.
        filteUIBeanAlt.setEmission_standard(new RadioBean("0", 0));
        filteUIBeanAlt.setCountry_type(new RadioBean("0", 0));
        filteUIBeanAlt.setYears_name(new RadioBean("0", 0));
        filteUIBeanAlt.setYears(new RadioBean("0", 0));
        filteUIBeanAlt.setStructure(new RadioBean("0", 0));
        filteUIBeanAlt.setStructure_name(new RadioBean("0", 0));
        filteUIBeanAlt.setDrivetype(new RadioBean("0", 0));
        filteUIBeanAlt.setDrivetype_name(new RadioBean("0", 0));
        // multi_mode_word and generation use an empty id because putMultiModeWordParam and
        // putGenerationParam skip only an empty id; an id of "0" would be sent.
        filteUIBeanAlt.setMulti_mode_word(new RadioBean("", 0));
        // hot_car index 0 still reaches the request, because putHotCarParam writes today_newcar as
        // the index, so a default bean sends "0"; today_discount below behaves the same way.
        filteUIBeanAlt.setHot_car(new RadioBean("0", 0));
        filteUIBeanAlt.setVideo_check(new RadioBean("0", 0));
        filteUIBeanAlt.setFenqi(new RadioBean("0", 0));
        filteUIBeanAlt.setSantian(new RadioBean("0", 0));
        filteUIBeanAlt.setSuper_value(new RadioBean("0", 0));
        filteUIBeanAlt.setGeneration(new RadioBean("", 0));
        filteUIBeanAlt.setToday_discount(new RadioBean("0", 0));
        // viewPattern and che_xi_show are not set here and keep the constructor's values;
        // fromSubscriptionTag copies viewPattern from the global bean afterwards.
        return filteUIBeanAlt;
    }
    /**
     * 一键清除筛选条件
     */
    public static void resetFilterBean(FilteUIBean filteUIBean) {
        // Mutates the given bean in place by assigning new objects, so any bean that shared the
        // old objects keeps them. Unlike buildFilterBean, it resets lei_bie unconditionally,
        // clears che_xi_show to null, and leaves city, is_mortgage and viewPattern untouched.
        // filteUIBean must be non-null.
        filteUIBean.pin_pai_param_name = "brandid";
        filteUIBean.pin_pai = new ClickBean("0", "不限品牌");
        filteUIBean.che_xi = new ClickBean("0", "不限");
        filteUIBean.jia_ge = new RangeBean("0", "0",
                0,
                com.selvovel.commonmodules.utils.Filters.priceValues.length - 1);
        filteUIBean.che_ling = new RangeBean("0", "0",
                0,
                com.selvovel.commonmodules.utils.Filters.ageValues.length - 1);
        filteUIBean.li_cheng = new RangeBean("0", "0",
                0,
                0);
        filteUIBean.lei_bie = new ClickBean("0","不限车型");
        filteUIBean.bian_su_xiang = new RadioBean("0", 0);
        filteUIBean.pai_liang = new RangeBean("0", "0",
                0,
                com.selvovel.commonmodules.utils.Filters.displacementValues.length - 1);
        filteUIBean.yan_se = new ClickBean("0", "不限");
        filteUIBean.guo_bie = new RadioBean("0", 0);
        filteUIBean.fuel_type = new RadioBean("0", 0);
        filteUIBean.seat_num = new RadioBean("0", 0);
        filteUIBean.car_source_type = new RadioBean("0", 0);
        filteUIBean.quality_query_type = new RadioBean("0", 0);
        filteUIBean.only_local = "0";
        filteUIBean.setEmission_standard(new RadioBean("0", 0));
        filteUIBean.setCountry_type(new RadioBean("0", 0));
        filteUIBean.setYears_name(new RadioBean("0", 0));
        filteUIBean.setYears(new RadioBean("0", 0));
        filteUIBean.setStructure(new RadioBean("0", 0));
        filteUIBean.setStructure_name(new RadioBean("0", 0));
        filteUIBean.setDrivetype(new RadioBean("0", 0));
        filteUIBean.setDrivetype_name(new RadioBean("0", 0));
        filteUIBean.setMulti_mode_word(new RadioBean("", 0));
        filteUIBean.setHot_car(new RadioBean("0", 0));
        // Null here, whereas fromSubscriptionTag uses an empty list when the subscription yields
        // no series.
        filteUIBean.setChe_xi_show(null);
        filteUIBean.setSuper_value(new RadioBean("0", 0));
        filteUIBean.setVideo_check(new RadioBean("0",0));
        filteUIBean.setFenqi(new RadioBean("0",0));
        filteUIBean.setSantian(new RadioBean("0",0));
        filteUIBean.setGeneration(new RadioBean("",0));
        filteUIBean.setToday_discount(new RadioBean("0",0));
    }

    /**
     * 部分筛选条件重置（保留品牌/价格等基本信息，订阅高级筛选入口除外）
     */
    public static void resetPartialFilter(FilteUIBean bean, String origin, boolean hasInstallmentOption) {
        // Resets the secondary dimensions in place, keeping brand, series and price unless origin
        // is subscript_enter_advance. It also resets viewPattern, which resetFilterBean does not.
        // It leaves years, years_name, drivetype, drivetype_name, multi_mode_word, generation,
        // today_discount and city as they were.
        bean.che_ling = new RangeBean("0", "0",
                0,
                com.selvovel.commonmodules.utils.Filters.ageValues.length - 1);
        bean.li_cheng = new RangeBean("0", "0",
                0,
                0);
        // Same rule as buildFilterBean: a null category or an id above 6 falls back to the
        // any-type default and smaller ids stay. A non-numeric id throws NumberFormatException
        // before any later field is reset.
        if (bean.lei_bie == null ||
                Integer.parseInt(bean.lei_bie.getId()) > 6) {
            bean.lei_bie = new ClickBean("0", "不限车型");
        }
        bean.bian_su_xiang = new RadioBean("0", 0);
        bean.pai_liang = new RangeBean("0", "0",
                0,
                com.selvovel.commonmodules.utils.Filters.displacementValues.length - 1);
        bean.yan_se = new ClickBean("0", "不限");
        bean.guo_bie = new RadioBean("0", 0);
        bean.fuel_type = new RadioBean("0", 0);
        bean.seat_num = new RadioBean("0", 0);
        // viewPattern index 1 is what both count methods add one for, so resetting it to 0 drops
        // that count.
        bean.viewPattern = new RadioBean("0", 0);
        bean.only_local="0";

        // Only this entry also clears brand, series and price, the dimensions that
        // countActiveFilters and isFilterChanged check only for subscript_enter_advance.
        if ("subscript_enter_advance".equals(origin)) {
            bean.pin_pai_param_name = "brandid";
            bean.pin_pai = new ClickBean("0", "不限品牌");
            bean.che_xi = new ClickBean("0", "不限");
            bean.jia_ge = new RangeBean("0", "0",
                    0,
                    com.selvovel.commonmodules.utils.Filters.priceValues.length - 1);
        }
        // The source type and the fenqi flag are reset only when hasInstallmentOption is true.
        if (hasInstallmentOption) {
            bean.car_source_type = new RadioBean("0", 0);
            bean.setFenqi(new RadioBean("0", 0));
        }
        // Quality query type and the remaining flags are reset for every origin.
        bean.quality_query_type = new RadioBean("0", 0);
        bean.setStructure(new RadioBean("0", 0));
        bean.setStructure_name(new RadioBean("0", 0));
        bean.setEmission_standard(new RadioBean("0", 0));
        bean.setCountry_type(new RadioBean("0", 0));
        bean.setHot_car(new RadioBean("0", 0));
        bean.setVideo_check(new RadioBean("0", 0));
        bean.setSantian(new RadioBean("0", 0));
        bean.setSuper_value(new RadioBean("0", 0));
    }

    /**
     * 从订阅条件标签（MySubscriptionTagBean）构建筛选条件
     * 订阅条件转换到选车界面
     */
    public static FilteUIBean fromSubscriptionTag(MySubscriptionTagBean tagBean,
                                                  String itemlist) {
        // Starts from an all-default bean and overrides each dimension from the subscription tag;
        // createDefaultFilter passes a null itemlist, so no global value is copied. Every step
        // runs inside one try, so the first failing parse, lookup or null read stops the fill and
        // the partly filled bean is returned. A null tagBean, for example, returns the defaults
        // plus the copied viewPattern.
        FilteUIBean newFilterBean = createDefaultFilter(null);
        try {
            // Carries over the view pattern of the global bean, which buildFilterBean does not
            // set; a null CommonGlobal.filteUiBean stops the fill here.
            newFilterBean.viewPattern = CommonGlobal.filteUiBean.viewPattern;
            // 品牌
            if (!TextUtils.isEmpty(tagBean.getBrandid())) {
                newFilterBean.setPin_pai(
                        new ClickBean(tagBean.getBrandid(), tagBean.getBrandname()));
            } else {
                newFilterBean.setChe_xi(
                        new ClickBean(tagBean.getBrandid(), "不限品牌"));
            }

            // When the tag has no multi_mode_word but has search_bsms entries, the first entry
            // replaces pin_pai with its b and brandname and, if it has series, fills che_xi_show
            // with one ClickBean per series. Otherwise che_xi_show becomes an empty list. A first
            // entry with no series leaves che_xi_show as the constructor set it.
            if (TextUtils.isEmpty(tagBean.getMulti_mode_word())
                    && tagBean.getSearch_bsms() != null
                    && tagBean.getSearch_bsms().size() > 0) {
                Search_bsms mBsms = tagBean.getSearch_bsms().get(0);
                newFilterBean.setPin_pai(new ClickBean(mBsms.getB(), mBsms.getBrandname()));
                if (mBsms.getSeries() != null && mBsms.getSeries().size() != 0) {
                    ArrayList<ClickBean> series = new ArrayList<>();
                    for (Search_Series item : mBsms.getSeries()) {
                        // Every series gets the tag's series_type, not a per-series value.
                        series.add(new ClickBean(item.getS(),
                                item.getSeriename(), tagBean.getSeries_type()));
                    }
                    newFilterBean.setChe_xi_show(series);
                }
            } else {
                newFilterBean.setChe_xi_show(new ArrayList<ClickBean>());
            }
            // 车系
            if (!TextUtils.isEmpty(tagBean.getSeriename())) {
                // The series id comes from the tag in both branches; a null or empty name becomes
                // empty text.
                newFilterBean.setChe_xi(
                        new ClickBean(tagBean.getSerieid(),
                                tagBean.getSeriename(),
                                tagBean.getSeries_type()));
            } else {
                newFilterBean.setChe_xi(
                        new ClickBean(tagBean.getSerieid(),
                                "",
                                tagBean.getSeries_type()));
            }

            // Prices are parsed as doubles and truncated toward zero, so "3.5" gives 3; an empty
            // or null value gives 0. A non-numeric value throws NumberFormatException and ends the
            // fill here.
            int pricemin = !TextUtils.isEmpty(tagBean.getPricemin())
                    ? (int) Double.parseDouble(tagBean.getPricemin()) : 0;
            int pricemax = !TextUtils.isEmpty(tagBean.getPricemax())
                    ? (int) Double.parseDouble(tagBean.getPricemax()) : 0;
            // A max of 0 becomes the last price index, e.g. 9 for a ten-entry priceValues, which
            // is the unrestricted default. The two numbers are stored directly as range indices,
            // not looked up in priceValues.
            if (pricemax == 0) {
                pricemax = com.selvovel.commonmodules.utils.Filters.priceValues.length - 1;
            }
            newFilterBean.setJia_ge(new RangeBean("0", "0", pricemin, pricemax));
            // 初始化各字段默认值
            newFilterBean.setCarSourceType(new RadioBean("0", 0));
            // 车辆类型

            if (tagBean.getOnlyperson() != null
                    && tagBean.getOnlyperson().equals("1")) {
                // The last of three matching checks sets the car source index. onlyperson "1"
                // gives 3, mortgage "1" then overrides with 1 unless itemlist is half_price, and
                // no_reason_back "1" finally overrides with 7. For example, onlyperson and
                // mortgage both "1" on an ordinary list end as index 1, which putCarSourceParams
                // sends as mortgage=1.
                newFilterBean.setCarSourceType(new RadioBean("1", 3));
            }
            if (tagBean.getMortgage() != null
                    && tagBean.getMortgage().equals("1")) {
                // 半价页不设置分期车源类型
                if (!itemlist.equals("half_price")) {
                    newFilterBean.setCarSourceType(new RadioBean("1", 1));
                }
                // The fenqi flag is set for every itemlist, including half_price, so putFenqiParam
                // can still send mortgage=1 even when the car source index is not 1.
                newFilterBean.setFenqi(new RadioBean("0", 1));
            }
            if ("1".equals(tagBean.getNo_reason_back())) {
                // Index 7 on both beans matches putSantianParam and case 7 of putCarSourceParams,
                // each of which sends no_reason_back=1.
                newFilterBean.setSantian(new RadioBean("0", 7));
                newFilterBean.setCarSourceType(new RadioBean("0", 7));

            }
            // Quality codes are mapped to indexes that putQualityParams maps back: "5" becomes
            // index 2 and returns as "5", and "6" becomes index 4 and returns as "6". Any other
            // code leaves index 0.
            newFilterBean.setQuality_query_type(new RadioBean("0", 0));
            if (tagBean.getQuality_query_type() != null
                    && tagBean.getQuality_query_type().equals("5")) {
                newFilterBean.setQuality_query_type(new RadioBean("5", 2));
            }
            // 不限检测查询
            if (tagBean.getQuality_query_type() != null
                    && tagBean.getQuality_query_type().equals("6")) {
                // The id stays "5" for code "6" as well; only the index tells them apart, and
                // putQualityParams and the count methods read only the index.
                newFilterBean.setQuality_query_type(new RadioBean("5", 4));
            }

            if (!TextUtils.isEmpty(tagBean.getFilter_video_check())
                    && tagBean.getFilter_video_check().equals("1")) {
                // Index 5 for video check, and index 6 below for super value, are the exact values
                // putVideoCheckParam and putSuperValueParam test.
                newFilterBean.setVideo_check(new RadioBean("0", 5));
            }

            if (!TextUtils.isEmpty(tagBean.getFilter_supervalue())
                    && tagBean.getFilter_supervalue().equals("1")) {
                newFilterBean.setSuper_value(new RadioBean("0", 6));
            }
            //车龄
            int usingtimemin = tagBean.getAgemin() != null
                    ? Integer.parseInt(tagBean.getAgemin()) : 0;
            // Age bounds are checked only for null, so an empty string throws
            // NumberFormatException. A max of 0 becomes the last ageValues index, matching the
            // default range.
            int usingtimemax = tagBean.getAgemax() != null
                    ? Integer.parseInt(tagBean.getAgemax()) : 0;
            if (usingtimemax == 0) {
                usingtimemax = com.selvovel.commonmodules.utils.Filters.ageValues.length - 1;
            }
            newFilterBean.setChe_ling(new RangeBean("0", "0", usingtimemin, usingtimemax));
            // 里程
            int minMileage = tagBean.getMileagemin() != null
                    ? Integer.parseInt(tagBean.getMileagemin()) : 0;
            // Mileage has no max substitution: a max of 0 stays 0, so a tag with no bounds gives
            // the 0..0 range the rest of the code treats as unrestricted.
            int maxMileage = tagBean.getMileagemax() != null
                    ? Integer.parseInt(tagBean.getMileagemax()) : 0;
            newFilterBean.setLi_cheng(new RangeBean("0", "0", minMileage, maxMileage));
            // 车型类别
            if (tagBean.getCategory() != null) {
                // The category id is used directly as an index into categoryTexts. Id 4 is skipped
                // and keeps the lei_bie from buildFilterBean. An id outside the array throws
                // ArrayIndexOutOfBoundsException, which is caught below.
                int index = Integer.parseInt(tagBean.getCategory());
                if (index != 4) {
                    newFilterBean.setLei_bie(
                            new ClickBean(tagBean.getCategory(),
                                    com.selvovel.commonmodules.utils.Filters.categoryTexts[index]));
                }
            }
            // 变速箱
            if (tagBean.getGearbox() != null) {
                // A linear scan finds the gearbox value; if it appears more than once the last
                // match wins, and with no match the index stays 0. The raw tag value is kept as
                // the RadioBean id, while putGearboxParam sends optionAt(gearboxValues, index).
                int index = 0;
                for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.gearboxValues.length; i++) {
                    if (tagBean.getGearbox().equals(
                            com.selvovel.commonmodules.utils.Filters.gearboxValues[i])) {
                        index = i;
                    }
                }
                newFilterBean.setBian_su_xiang(new RadioBean(tagBean.getGearbox(), index));
            }

            // 排量
            int pailiangmin = 0;
            // Displacement bounds are matched by exact float equality against each option parsed
            // with Float.parseFloat. Min takes the first match from the left and max the first
            // match from the right; e.g. a max equal to the third option gives index 2. With no
            // match both stay 0, so an unmatched max gives index 0, not the last index.
            for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.displacementValues.length; i++) {
                float f = Float.parseFloat(com.selvovel.commonmodules.utils.Filters.displacementValues[i]);
                if (tagBean.getDisplacementmin() == f) {
                    pailiangmin = i;
                    break;
                }
            }
            int pailiangmax = 0;
            for (int i = com.selvovel.commonmodules.utils.Filters.displacementValues.length - 1; i >= 0; i--) {
                if (tagBean.getDisplacementmax()
                        == Float.parseFloat(com.selvovel.commonmodules.utils.Filters.displacementValues[i])) {
                    pailiangmax = i;
                    break;
                }
            }
            newFilterBean.setPai_liang(new RangeBean("0", "0", pailiangmin, pailiangmax));
            // 颜色
            if (tagBean.getColor() != null) {
                // The color id is likewise an index into colorTexts, with the same parse and range
                // failures ending the fill.
                int index = Integer.parseInt(tagBean.getColor());//颜色
                newFilterBean.setYan_se(
                        new ClickBean(tagBean.getColor(), com.selvovel.commonmodules.utils.Filters.colorTexts[index]));
            }
            // 城市
            if (tagBean.getCity_name() != null) {
                newFilterBean.setCity(
                        new ClickBean(tagBean.getSearch_cityid(), tagBean.getCity_name()));
            } else {
                newFilterBean.setCity(
                        new ClickBean(
                                CityInfoProvider.getCityView(U2Global.appContext)
                                        .getCityid(),
                                CityInfoProvider.getCityView(U2Global.appContext)
                                        .getCityname()));
            }
            // 国别和其他编码
            if (tagBean.getCountry() != null) {
                // Country, fuel type and seat count use the same last-match scan. Only the index
                // matters, because the id is "0" and the put*Param helpers send optionAt(values,
                // index).
                int index = 0;
                for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.countryValues.length; i++) {
                    if (tagBean.getCountry().equals(
                            com.selvovel.commonmodules.utils.Filters.countryValues[i])) {
                        index = i;
                    }
                }
                newFilterBean.setGuo_bie(new RadioBean("0", index));
            }
            if (tagBean.getFueltype() != null) {
                int index = 0;
                for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.fuelTypeValues.length; i++) {
                    if (tagBean.getFueltype().equals(
                            com.selvovel.commonmodules.utils.Filters.fuelTypeValues[i])) {
                        index = i;
                    }
                }
                newFilterBean.setFuel_type(new RadioBean("0", index));
            }
            if (tagBean.getSeatnum() != null) {
                int index = 0;
                for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.seatNumValues.length; i++) {
                    if (tagBean.getSeatnum().equals(
                            com.selvovel.commonmodules.utils.Filters.seatNumValues[i])) {
                        index = i;
                    }
                }
                newFilterBean.setSeat_num(new RadioBean("0", index));
            }
            // only_local is copied as given; the count methods count it only when it equals "1".
            if (tagBean.getOnly_local() != null) {
                newFilterBean.setOnly_local(tagBean.getOnly_local());
            }
            // 排放标准，"1"、"2" 未匹配时为 -1
            if (tagBean.getEmission_standard() != null) {
                // Emission starts at index 0 for most values but at -1 for "1" and "2", and a
                // match in emissionValues then replaces it. A "1" or "2" with no match keeps -1,
                // which both count methods and isFilterChanged treat as non-default, and which
                // optionAt clamps to the first option when sending.
                int index = (!"1".equals(tagBean.getEmission_standard())
                        && !"2".equals(tagBean.getEmission_standard()))
                        ? 0 : -1;
                for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.emissionValues.length; i++) {
                    if (tagBean.getEmission_standard().equals(
                            com.selvovel.commonmodules.utils.Filters.emissionValues[i])) {
                        index = i;
                    }
                }
                newFilterBean.setEmission_standard(new RadioBean("0", index));
            } else {
                newFilterBean.setEmission_standard(new RadioBean("0", 0));
            }
            // 国产进口
            if (tagBean.getCountry_type() != null) {
                // Domestic/import type uses the same scan and falls to index 0 when absent or
                // unmatched.
                int index = 0;
                for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.countryTypeValues.length; i++) {
                    if (tagBean.getCountry_type().equals(
                            com.selvovel.commonmodules.utils.Filters.countryTypeValues[i])) {
                        index = i;
                    }
                }
                newFilterBean.setCountry_type(new RadioBean("0", index));
            } else {
                newFilterBean.setCountry_type(new RadioBean("0", 0));
            }

            // These dimensions are string valued: the tag value becomes the RadioBean id with
            // index 0, and putYearsParam, putStructureParam, putDrivetypeParam and
            // putMultiModeWordParam send that id. Empty or null tag values keep the defaults from
            // buildFilterBean.
            if (!TextUtils.isEmpty(tagBean.getYears())) {
                newFilterBean.setYears(new RadioBean(tagBean.getYears(), 0));
            }
            if (!TextUtils.isEmpty(tagBean.getYears_name())) {
                newFilterBean.setYears_name(new RadioBean(tagBean.getYears_name(), 0));
            }
            if (!TextUtils.isEmpty(tagBean.getGeneration())) {
                // Generation gets index 25 rather than 0; putGenerationParam reads only the id.
                newFilterBean.setGeneration(new RadioBean(tagBean.getGeneration(), 25));
            }
            if (!TextUtils.isEmpty(tagBean.getStructure())) {
                newFilterBean.setStructure(new RadioBean(tagBean.getStructure(), 0));
            }
            if (!TextUtils.isEmpty(tagBean.getStructure_name())) {
                newFilterBean.setStructure_name(new RadioBean(tagBean.getStructure_name(), 0));
            }
            if (!TextUtils.isEmpty(tagBean.getDrivetype())) {
                newFilterBean.setDrivetype(new RadioBean(tagBean.getDrivetype(), 0));
            }
            if (!TextUtils.isEmpty(tagBean.getDrivetype_name())) {
                newFilterBean.setDrivetype_name(new RadioBean(tagBean.getDrivetype_name(), 0));
            }
            if (!TextUtils.isEmpty(tagBean.getMulti_mode_word())) {
                newFilterBean.setMulti_mode_word(new RadioBean(tagBean.getMulti_mode_word(), 0));
            }
            if (!TextUtils.isEmpty(tagBean.getToday_newcar())) {
                // The tag value is parsed to an int and stored as the index, which putHotCarParam
                // writes back as today_newcar; a non-numeric value ends the fill here.
                // today_discount follows the same path through putTodayDiscountParam.
                newFilterBean.setHot_car(
                        new RadioBean("0", Integer.parseInt(tagBean.getToday_newcar())));
            }
            if (!TextUtils.isEmpty(tagBean.getToday_discount())) {
                newFilterBean.setToday_discount(
                        new RadioBean("0", Integer.parseInt(tagBean.getToday_discount())));
            }
        } catch (Exception e) {
            // Failures are only printed, so the caller cannot tell a full conversion from a
            // partial one.
            e.printStackTrace();
        }
        return newFilterBean;
    }

    /**
     * 从选车订阅列表 Item Bean（MySubscriptionItemBean）构建筛选条件
     * 订阅条件转换到选车界面
     */
    public static FilteUIBean fromSubscriptionItem(MySubscriptionBean.MySubscriptionItemBean itemBean) {
        // This call is outside the try, so itemBean must be non-null. A null query_data fails at
        // the first step below and leaves only the defaults set.
        MySubscriptionTagBean subscriptionTagBean = itemBean.getQuery_data();
        // Starts from createDefaultFilter. Every field not set before a failure keeps its default.
        // All steps share one try, so the first failure returns the partly filled bean.
        FilteUIBean filteUIBeanAlt = createDefaultFilter(null);
        try {
            filteUIBeanAlt.pin_pai_param_name = "brandid";
            // The brand name comes from itemBean while the brand id comes from query_data; the
            // series comes entirely from query_data.
            filteUIBeanAlt.setPin_pai(new ClickBean(subscriptionTagBean.getBrandid(), itemBean.getBrandname()));
            filteUIBeanAlt.setChe_xi(new ClickBean(subscriptionTagBean.getSerieid(), subscriptionTagBean.getSeriename()));

            // Unlike fromSubscriptionTag, the bounds go straight to Integer.parseInt, so a null,
            // empty or decimal value such as "3.5" throws NumberFormatException and leaves every
            // later field unset. A max of 0 still becomes the last price index.
            int jgMin = Integer.parseInt(subscriptionTagBean.getPricemin());
            int jgMax = Integer.parseInt(subscriptionTagBean.getPricemax());
            if (jgMax == 0) {
                jgMax = com.selvovel.commonmodules.utils.Filters.priceValues.length - 1;
            }
            filteUIBeanAlt.setJia_ge(new RangeBean("0", "0", jgMin, jgMax));

            filteUIBeanAlt.setCarSourceType(new RadioBean("0", 0));

            filteUIBeanAlt.setQuality_query_type(new RadioBean("0", 0));

            // Here onlyperson takes priority over mortgage, and no_reason_back never changes the
            // car source type. The same tag can therefore convert differently: onlyperson and
            // mortgage both "1" give index 3 here but index 1 in fromSubscriptionTag.
            if (subscriptionTagBean.getOnlyperson() != null &&
                    subscriptionTagBean.getOnlyperson().equals("1")) {
                filteUIBeanAlt.setCarSourceType(new RadioBean("1", 3));
            } else if (subscriptionTagBean.getMortgage() != null &&
                    subscriptionTagBean.getMortgage().equals("1")) {
                filteUIBeanAlt.setCarSourceType(new RadioBean("1", 1));
             }

            // Uses the same quality mapping as fromSubscriptionTag: "5" gives index 2 and "6"
            // gives index 4, both with id "5".
            if (subscriptionTagBean.getQuality_query_type() != null &&
                    subscriptionTagBean.getQuality_query_type().equals("5")) {
                // 检测查询车源
                filteUIBeanAlt.setQuality_query_type(new RadioBean("5",2));
            }

            // 不限检测查询
            if (subscriptionTagBean.getQuality_query_type() != null &&
                    subscriptionTagBean.getQuality_query_type().equals("6")) {
                // 检测查询车源
                filteUIBeanAlt.setQuality_query_type(new RadioBean("5",4));
            }

            // Each flag is written in both branches, so a tag without the flag clears it to index
            // 0 explicitly.
            if (!TextUtils.isEmpty(subscriptionTagBean.getFilter_video_check()) &&
            subscriptionTagBean.getFilter_video_check().equals("1")) {
                // 视频验车
                filteUIBeanAlt.setVideo_check(new RadioBean("0",5));
            } else {
                filteUIBeanAlt.setVideo_check(new RadioBean("0",0));
            }

            // fenqi follows mortgage independently of the car source choice above, so onlyperson
            // "1" plus mortgage "1" gives car source 3 and fenqi 1.
            if (!TextUtils.isEmpty(subscriptionTagBean.getMortgage()) &&
                    subscriptionTagBean.getMortgage().equals("1")) {
                // 有分期
                filteUIBeanAlt.setFenqi(new RadioBean("0",1));
            } else {
                filteUIBeanAlt.setFenqi(new RadioBean("0",0));
            }

            if (!TextUtils.isEmpty(subscriptionTagBean.getNo_reason_back()) &&
                    subscriptionTagBean.getNo_reason_back().equals("1")) {
                // 三天无理由
                filteUIBeanAlt.setSantian(new RadioBean("0",7));
            } else {
                filteUIBeanAlt.setSantian(new RadioBean("0",0));
            }

            if (!TextUtils.isEmpty(subscriptionTagBean.getFilter_supervalue()) &&
                    subscriptionTagBean.getFilter_supervalue().equals("1")) {
                // 超值检测车
                filteUIBeanAlt.setSuper_value(new RadioBean("0",6));
            } else {
                filteUIBeanAlt.setSuper_value(new RadioBean("0",0));
            }

            // Age and mileage bounds also use Integer.parseInt with no null check. A max age of 0
            // becomes the last ageValues index, while a max mileage of 0 stays 0.
            int cnMin = Integer.parseInt(subscriptionTagBean.getAgemin());
            int cnMax = Integer.parseInt(subscriptionTagBean.getAgemax());
            if (cnMax == 0) {
                cnMax = com.selvovel.commonmodules.utils.Filters.ageValues.length - 1;
            }
            filteUIBeanAlt.setChe_ling(new RangeBean("0", "0", cnMin, cnMax));

            int lcMin = Integer.parseInt(subscriptionTagBean.getMileagemin());
            int lcMax = Integer.parseInt(subscriptionTagBean.getMileagemax());
            filteUIBeanAlt.setLi_cheng(new RangeBean("0", "0", lcMin, lcMax));

            // category is parsed without a null check and used as an index into categoryTexts; 4
            // leaves the default category in place.
            int clxId = Integer.parseInt(subscriptionTagBean.getCategory());
            if (clxId != 4){
                filteUIBeanAlt.setLei_bie(new ClickBean(subscriptionTagBean.getCategory(),com.selvovel.commonmodules.utils.Filters.categoryTexts[clxId]));
            }

            // 变速器
            if (subscriptionTagBean.getGearbox() != null) {
                int index = 0;
                for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.gearboxValues.length; i++) {
                    if (subscriptionTagBean.getGearbox().equals(com.selvovel.commonmodules.utils.Filters.gearboxValues[i])) {
                        index = i;
                    }
                }
                filteUIBeanAlt.setBian_su_xiang(new RadioBean(subscriptionTagBean.getGearbox(), index));
            }

            int plMin = 0;
            // Uses the same exact-float displacement matching as fromSubscriptionTag, with 0 for
            // an unmatched min or max.
            for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.displacementValues.length; i++) {
                float f = Float.parseFloat(com.selvovel.commonmodules.utils.Filters.displacementValues[i]);
                if (subscriptionTagBean.getDisplacementmin() == f) {
                    plMin = i;
                    break;
                }
            }
            int plMax = 0;
            for (int i = com.selvovel.commonmodules.utils.Filters.displacementValues.length - 1; i >= 0; i--) {
                if (subscriptionTagBean.getDisplacementmax() ==
                        Float.parseFloat(com.selvovel.commonmodules.utils.Filters.displacementValues[i])) {
                    plMax = i;
                    break;
                }
            }
            filteUIBeanAlt.setPai_liang(new RangeBean("0", "0", plMin, plMax));

            // Color is parsed and indexed with no null or range check, so a missing color stops
            // the fill here.
            int ysId = Integer.parseInt(subscriptionTagBean.getColor());
            filteUIBeanAlt.setYan_se(new ClickBean(subscriptionTagBean.getColor(), com.selvovel.commonmodules.utils.Filters.colorTexts[ysId]));
            // 城市
            filteUIBeanAlt.setCity(new ClickBean(
                    subscriptionTagBean.getSearch_cityid(), subscriptionTagBean.getCity_name()));
            // 国别和其他编码
            int gbId = 0;
            // The city is always taken from the tag, even when its name is null, with no fallback
            // to the current city. The country, fuel and seat scans call equals on the tag values
            // directly, so a null value throws and stops the fill.
            for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.countryValues.length; i++) {
                if (subscriptionTagBean.getCountry().equals(com.selvovel.commonmodules.utils.Filters.countryValues[i])) {
                    gbId = i;
                }
            }
            filteUIBeanAlt.setGuo_bie(new RadioBean("0", gbId));
            int rlId = 0;
            for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.fuelTypeValues.length; i++) {
                if (subscriptionTagBean.getFueltype().equals(com.selvovel.commonmodules.utils.Filters.fuelTypeValues[i])) {
                    rlId = i;
                }
            }
            filteUIBeanAlt.setFuel_type(new RadioBean("0", rlId));
            int swId = 0;
            for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.seatNumValues.length; i++) {
                if (subscriptionTagBean.getSeatnum().equals(com.selvovel.commonmodules.utils.Filters.seatNumValues[i])) {
                    swId = i;
                }
            }
            filteUIBeanAlt.setSeat_num(new RadioBean("0", swId));
            // 排放标准
            if (subscriptionTagBean.getEmission_standard() != null) {
                int index = 0;
                for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.emissionValues.length; i++) {
                    if (subscriptionTagBean.getEmission_standard().equals(com.selvovel.commonmodules.utils.Filters.emissionValues[i])) {
                        index = i;
                    }
                }
                filteUIBeanAlt.setEmission_standard(new RadioBean("0", index));
            } else {
                filteUIBeanAlt.setEmission_standard(new RadioBean("0", 0));
            }
            // 国产进口
            if (subscriptionTagBean.getCountry_type() != null) {
                int index = 0;
                for (int i = 0; i < com.selvovel.commonmodules.utils.Filters.countryTypeValues.length; i++) {
                    if (subscriptionTagBean.getCountry_type().equals(
                            com.selvovel.commonmodules.utils.Filters.countryTypeValues[i])) {
                        index = i;
                    }
                }
                filteUIBeanAlt.setCountry_type(new RadioBean("0", index));
            } else {
                filteUIBeanAlt.setCountry_type(new RadioBean("0", 0));
            }
            // Years are reset rather than taken from the tag, structure values are copied as given
            // (possibly null), and drivetype and hot_car are reset. viewPattern, che_xi_show,
            // multi_mode_word, generation, today_discount and only_local are not set in this
            // method and keep what createDefaultFilter left.
            filteUIBeanAlt.setYears_name(new RadioBean("0", 0));
            filteUIBeanAlt.setYears(new RadioBean("0", 0));

            filteUIBeanAlt.setStructure(new RadioBean(subscriptionTagBean.getStructure(), 0));
            filteUIBeanAlt.setStructure_name(new RadioBean(subscriptionTagBean.getStructure_name(), 0));
            filteUIBeanAlt.setDrivetype(new RadioBean("0", 0));
            filteUIBeanAlt.setDrivetype_name(new RadioBean("0", 0));
            filteUIBeanAlt.setHot_car(new RadioBean("0", 0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filteUIBeanAlt;
    }

    // ======================== 默认筛选条件 ========================

    /**
     * 生成默认筛选条件（公共方法）
     *
     * @param appContext 可传null
     * @return 默认筛选条件bean
     */
    public static FilteUIBean createDefaultFilter(Context appContext) {
        // A null itemlist matches none of the entry checks in buildFilterBean, so nothing is
        // copied from CommonGlobal.filteUiBean and each dimension gets the default set there.
        return buildFilterBean(appContext, null);
    }

    /**
     * 判断筛选条件是否已修改
     *
     * @param filteUIBean         待检查的筛选条件
     * @param from                入口来源标识
     * @param hasInstallmentOption 车源类型中是否有分期购（影响 car_source_type 的判断逻辑）
     * @param doubleColumn        是否为双列视图（双列视图总算作已修改）
     * @return true = 已修改过；false = 默认状态
     */
    public static Boolean isFilterChanged(FilteUIBean filteUIBean, String from,
                                           boolean hasInstallmentOption, boolean doubleColumn) {
        // The bean counts as unchanged only if every listed dimension is at its default; any
        // difference falls through to true. lei_bie ids of 6 or more count as changed here, and
        // doubleColumn always counts as changed. lei_bie, yan_se, the range beans, the listed
        // radio beans, hot_car and structure must be non-null. Only a structure id of "0" counts
        // as unchanged.
        if (Integer.parseInt(filteUIBean.lei_bie.getId()) < 6
                && "0".equals(filteUIBean.yan_se.getId())
                && filteUIBean.che_ling.getLeftIndex() == 0
                && filteUIBean.che_ling.getRightIndex()
                == com.selvovel.commonmodules.utils.Filters.ageValues.length - 1
                && filteUIBean.li_cheng.getLeftIndex() == 0
                && filteUIBean.li_cheng.getRightIndex() == 0
                && filteUIBean.pai_liang.getLeftIndex() == 0
                && filteUIBean.pai_liang.getRightIndex()
                == com.selvovel.commonmodules.utils.Filters.displacementValues.length - 1
                && filteUIBean.bian_su_xiang.getIndex() == 0
                && filteUIBean.guo_bie.getIndex() == 0
                && filteUIBean.fuel_type.getIndex() == 0
                && filteUIBean.seat_num.getIndex() == 0
                && !filteUIBean.is_mortgage
                && (filteUIBean.getOnly_local() == null
                || filteUIBean.getOnly_local().equals("0"))
                && (filteUIBean.getEmission_standard() == null
                || filteUIBean.getEmission_standard().getIndex() == 0)
                && (filteUIBean.getCountry_type() == null
                || filteUIBean.getCountry_type().getIndex() == 0)
                && filteUIBean.hot_car.getIndex() == 0
                && (filteUIBean.getQuality_query_type() == null
                || filteUIBean.getQuality_query_type().getIndex() == 0)
                && (filteUIBean.getVideo_check() == null
                || filteUIBean.getVideo_check().getIndex() == 0)
                && (filteUIBean.getFenqi() == null
                || filteUIBean.getFenqi().getIndex() == 0)
                && (filteUIBean.getSantian() == null
                || filteUIBean.getSantian().getIndex() == 0)
                && (filteUIBean.getSuper_value() == null
                || filteUIBean.getSuper_value().getIndex() == 0)
                && !doubleColumn
                && "0".equals(filteUIBean.structure.getId())) {
            // Once every common dimension is at its default, the result depends on the entry. For
            // these three list entries only the car source type is checked: null or index 0 is
            // unchanged, and any other index, e.g. 3, is changed.
            if ("web_runCarList".equals(from)
                    || "recognize_runcarlist".equals(from)
                    || "market_half_price".equals(from)) {
                if (filteUIBean.car_source_type == null
                        || filteUIBean.car_source_type.getIndex() == 0) {
                    return false;
                }
                return true;
            } else if ("subscript_enter_advance".equals(from)) {
                // The subscription entry also requires brand and series ids that are empty or "0"
                // and the full price range 0..priceValues.length - 1; pin_pai, che_xi and jia_ge
                // must be non-null here. These dimensions are not checked for the other entries,
                // so a selected brand alone does not mark the filter changed there.
                if ((filteUIBean.car_source_type == null
                        || filteUIBean.car_source_type.getIndex() == 0)
                        && (TextUtils.isEmpty(filteUIBean.pin_pai.getId())
                        || "0".equals(filteUIBean.pin_pai.getId()))
                        && (TextUtils.isEmpty(filteUIBean.che_xi.getId())
                        || "0".equals(filteUIBean.che_xi.getId()))
                        && filteUIBean.jia_ge.getLeftIndex() == 0
                        && filteUIBean.jia_ge.getRightIndex()
                        == com.selvovel.commonmodules.utils.Filters.priceValues.length - 1) {
                    return false;
                }
                return true;
            } else if (hasInstallmentOption) {
                // from is checked first, so hasInstallmentOption matters only for the other
                // entries.
                if (filteUIBean.car_source_type == null
                        || filteUIBean.car_source_type.getIndex() == 0) {
                    return false;
                }
                return true;
            } else {
                // Without an installment option, car source index 1 also counts as unchanged, so
                // only indexes other than 0 and 1 mark the bean changed.
                if (filteUIBean.car_source_type == null
                        || filteUIBean.car_source_type.getIndex() == 1
                        || filteUIBean.car_source_type.getIndex() == 0) {
                    return false;
                }
                return true;
            }
        }
        // Reached when any common dimension is off its default.
        return true;
    }

    /**
     * 安全地从筛选选项数组中取值，越界时返回下标本身
     */
    public static String optionAt(String[] options, int index) {
        // A null array gives an empty string. A negative index is clamped to 0, and an index past
        // the end returns the index itself as text, e.g. index 7 on a five-entry array gives "7".
        // An empty array therefore yields the index as text, and "0" for a negative index.
        if (options == null) {
            return "";
        }
        if (index < 0) {
            index = 0;
        }
        if (index >= options.length) {
            return "" + index;
        }
        return options[index];
    }

    /**
     * 将车源类型筛选参数写入 TreeMap
     * @param paramsCar TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putCarSourceParams(TreeMap<String, String> paramsCar, FilteUIBean filteUIBeanAlt) {
        // A null bean or car source type leaves the map untouched. The index picks one request
        // key; 0 and every unlisted index, e.g. 4, add nothing. The same map is returned so calls
        // can be chained.
        if (filteUIBeanAlt == null || filteUIBeanAlt.car_source_type == null)
            return paramsCar;
        int selectCartypeIndex = filteUIBeanAlt.car_source_type.getIndex();

        switch (selectCartypeIndex) {
            // 0 全车源
            case 0: break;
            // 1 分期购车
            case 1: paramsCar.put("mortgage", "1"); break;
            // 2 检测查询车源
            case 2: paramsCar.put("quality_query_type", "5"); break;
            // 3  个人车源
            case 3: paramsCar.put("onlyperson", "1"); break;
            // 7 三天无理由
            case 7: paramsCar.put("no_reason_back", "1"); break;
            default: break;
        }
        return paramsCar;
    }


    /**
     * 检测查询车源筛选项
     * @param paramsQuality TreeMap的key-查询条件 value-具体内容
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String,String> putQualityParams(TreeMap<String, String> paramsQuality, FilteUIBean filteUIBeanAlt) {
        // Only index 2 and index 4 write quality_query_type, as "5" and "6" respectively; every
        // other index adds nothing.
        if (filteUIBeanAlt == null || filteUIBeanAlt.quality_query_type == null)
            return paramsQuality;
        if (filteUIBeanAlt.quality_query_type.getIndex() == 2) {
            paramsQuality.put("quality_query_type", "5");
        }
        // 不限检测查询
        if (filteUIBeanAlt.quality_query_type.getIndex() == 4) {
            paramsQuality.put("quality_query_type", "6");
        }
        return paramsQuality;
    }

    /**
     * 添加视频验车参数
     */
    public static TreeMap<String, String> putVideoCheckParam(TreeMap<String, String> paramsVideoCheck, FilteUIBean filteUIBeanAlt) {
        // Sends filter_video_check=1 only for index 5, the value both subscription converters set
        // for a video-check subscription.
        if (filteUIBeanAlt == null || filteUIBeanAlt.getVideo_check() == null)
            return paramsVideoCheck;
        if (filteUIBeanAlt.getVideo_check().getIndex() == 5) {
            paramsVideoCheck.put("filter_video_check", "1");
        }
        return paramsVideoCheck;
    }

    /**
     * 添加分期购车参数
     */
    private static TreeMap<String, String> putFenqiParam(TreeMap<String, String> paramsFenqi, FilteUIBean filteUIBeanAlt) {
        // Private and used only by buildQueryParams. Index 1 sends mortgage=1, the same key and
        // value that case 1 of putCarSourceParams writes.
        if (filteUIBeanAlt == null || filteUIBeanAlt.getFenqi() == null) {
            return paramsFenqi;
        }
        if (filteUIBeanAlt.getFenqi().getIndex() == 1) {
            paramsFenqi.put("mortgage", "1");
        }
        return paramsFenqi;
    }

    /**
     * 添加三天无理由退车参数
     */
    private static TreeMap<String, String> putSantianParam(TreeMap<String, String> paramsSantian, FilteUIBean filteUIBeanAlt) {
        // Private and used only by buildQueryParams; index 7 sends no_reason_back=1.
        if (filteUIBeanAlt == null || filteUIBeanAlt.getSantian() == null) {
            return paramsSantian;
        }
        if (filteUIBeanAlt.getSantian().getIndex() == 7) {
            paramsSantian.put("no_reason_back", "1");
        }
        return paramsSantian;
    }

    /**
     * 添加超值检测参数
     */
    public static TreeMap<String, String> putSuperValueParam(TreeMap<String, String> paramsSuperValue, FilteUIBean filteUIBeanAlt) {
        // Index 6 sends filter_supervalue=1; any other index adds nothing.
        if (filteUIBeanAlt == null || filteUIBeanAlt.getSuper_value() == null) {
            return paramsSuperValue;
        }
        if (filteUIBeanAlt.getSuper_value().getIndex() == 6) {
            paramsSuperValue.put("filter_supervalue", "1");
        }
        return paramsSuperValue;
    }



    /**
     * 将品牌筛选参数写入 TreeMap
     * @param paramsPin TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putBrandParam(TreeMap<String, String> paramsPin, FilteUIBean filteUIBeanAlt) {
        // pin_pai must be non-null. The id is sent as is, including "0" for no brand; TreeMap
        // accepts a null value, so a null id is stored as null.
        paramsPin.put("brandid", filteUIBeanAlt.pin_pai.getId());
        return paramsPin;
    }

    /**
     * 将车系筛选参数写入 TreeMap
     * @param paramsChe TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putSeriesParams(TreeMap<String, String> paramsChe, FilteUIBean filteUIBeanAlt) {
        // tpg_serieid is added only when non-null, while serieid, seriename and series_type are
        // put even when null; che_xi must be non-null.
        String selectCXID = filteUIBeanAlt.che_xi.getId();
        String selectCXText = filteUIBeanAlt.che_xi.getText();
        String seriesType = filteUIBeanAlt.che_xi.getSeries_type();
        String serie_tpg_id = filteUIBeanAlt.che_xi.getSerie_tpg_id();
        if (serie_tpg_id != null) {
            paramsChe.put("tpg_serieid", serie_tpg_id);
        }
        paramsChe.put("serieid", selectCXID);
        paramsChe.put("seriename", selectCXText);
        paramsChe.put("series_type", seriesType);
        return paramsChe;
    }

    /**
     * 将价格区间筛选参数写入 TreeMap
     * @param jgValues 价格选项数组
     * @param paramsJg TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putPriceParams(String[] jgValues, TreeMap<String, String> paramsJg, FilteUIBean filteUIBeanAlt) {
        // pricemin and pricemax are written as range indices. When the right index is the last
        // one, pricemax is replaced through optionAt by the option string at that index. With a
        // ten-entry jgValues, right index 9 sends jgValues[9] while right index 5 sends "5";
        // pricemin is always the index.
        paramsJg.put("pricemin", String.valueOf(filteUIBeanAlt.jia_ge.getLeftIndex()));
        paramsJg.put("pricemax", String.valueOf(filteUIBeanAlt.jia_ge.getRightIndex()));
        //如果最大值为最后一项则不限制上限
        if (filteUIBeanAlt.jia_ge.getRightIndex() ==
                jgValues.length - 1) {
            paramsJg.put("pricemax",
                    optionAt(jgValues, filteUIBeanAlt.jia_ge.getRightIndex()));
        }
        return paramsJg;
    }

    /**
     * 将车龄筛选参数写入 TreeMap
     * @param cheLingValues 车龄选项数组
     * @param paramsAge TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putAgeParams(String[] cheLingValues, TreeMap<String, String> paramsAge, FilteUIBean filteUIBeanAlt) {
        // agemin is the left index, but agemax is the option value at the right index. A right
        // index equal to or past the array length is clamped to length - 1 and written back into
        // the bean, so this call mutates che_ling: with eight options, right index 8 becomes 7 and
        // cheLingValues[7] is sent. A negative right index is not clamped and throws
        // ArrayIndexOutOfBoundsException.
        RequestParamsUtilsU2Market.putParam(paramsAge, "agemin",
                "" + filteUIBeanAlt.che_ling.getLeftIndex());
        if (filteUIBeanAlt.che_ling.getRightIndex() > cheLingValues.length
                || filteUIBeanAlt.che_ling.getRightIndex() == cheLingValues.length) {
            filteUIBeanAlt.che_ling.setRightIndex(cheLingValues.length - 1);
        }
        RequestParamsUtilsU2Market.putParam(paramsAge, "agemax",
                cheLingValues[filteUIBeanAlt.che_ling.getRightIndex()]);
        return paramsAge;
    }

    /**
     * 将里程筛选参数写入 TreeMap
     * @param liChengValues 里程选项数组
     * @param paramsMileage TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putMileageParams(String[] liChengValues, TreeMap<String, String> paramsMileage, FilteUIBean filteUIBeanAlt) {
        // liChengValues is not read; both bounds are sent as raw indices from minMileageText and
        // maxMileageText, so the default 0..0 sends 0 and 0.
        RequestParamsUtilsU2Market.putParam(paramsMileage, "mileagemin", minMileageText(filteUIBeanAlt));
        RequestParamsUtilsU2Market.putParam(paramsMileage, "mileagemax", maxMileageText(filteUIBeanAlt));
        return paramsMileage;
    }

    /**
     * Returns the right mileage index as text; li_cheng must be non-null, as in minMileageText.
     */
    public static String maxMileageText(FilteUIBean filteUIBeanAlt) {
        return String.valueOf(filteUIBeanAlt.li_cheng.getRightIndex());
    }

    public static String minMileageText(FilteUIBean filteUIBeanAlt) {
        return String.valueOf(filteUIBeanAlt.li_cheng.getLeftIndex());
    }

    /**
     * 将车型类别筛选参数写入 TreeMap
     * @param paramsType TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putCategoryParam(TreeMap<String, String> paramsType, FilteUIBean filteUIBeanAlt) {
        // Sends lei_bie's id as stored, with no translation; lei_bie must be non-null.
        paramsType.put("category", filteUIBeanAlt.lei_bie.getId());
        return paramsType;
    }

    /**
     * 将变速箱筛选参数写入 TreeMap
     * @param gearboxValues 变速箱选项数组
     * @param paramsTrans TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putGearboxParam(String[] gearboxValues, TreeMap<String, String> paramsTrans, FilteUIBean filteUIBeanAlt) {
        // Sends the option string at the gearbox index through optionAt, so index 0 sends the
        // first option rather than omitting the key.
        paramsTrans.put("gearbox",
                optionAt(gearboxValues, filteUIBeanAlt.bian_su_xiang.getIndex()));
        return paramsTrans;
    }

    /**
     * 将排量筛选参数写入 TreeMap
     * @param paiLiangValues 排量选项数组
     * @param paramsDisp TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putDisplacementParams(String[] paiLiangValues, TreeMap<String, String> paramsDisp, FilteUIBean filteUIBeanAlt) {
        // Both bounds become option strings, unlike price and mileage, which send indices; an
        // out-of-range index falls back to the index text through optionAt.
        String minPL = optionAt(paiLiangValues, filteUIBeanAlt.pai_liang.getLeftIndex());
        String maxPL = optionAt(paiLiangValues, filteUIBeanAlt.pai_liang.getRightIndex());
        paramsDisp.put("displacementmin", minPL);
        paramsDisp.put("displacementmax", maxPL);
        return paramsDisp;
    }

    /**
     * 将颜色筛选参数写入 TreeMap
     * @param yanSeValues 颜色选项数组
     * @param paramsColor TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putColorParam(String[] yanSeValues, TreeMap<String, String> paramsColor, FilteUIBean filteUIBeanAlt) {
        // yanSeValues is not read; the color id is sent directly.
        paramsColor.put("color", filteUIBeanAlt.yan_se.getId());
        return paramsColor;
    }

    /**
     * 将国别筛选参数写入 TreeMap
     * @param guoBieValues 国别选项数组
     * @param paramsGuobie TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putCountryParam(String[] guoBieValues, TreeMap<String, String> paramsGuobie, FilteUIBean filteUIBeanAlt) {
        // Sends the country option at the selected index; guo_bie must be non-null.
        paramsGuobie.put("country",
                optionAt(guoBieValues, filteUIBeanAlt.guo_bie.getIndex()));
        return paramsGuobie;
    }

    /**
     * 将年款筛选参数写入 TreeMap
     * @param paramsYears TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putYearsParam(TreeMap<String, String> paramsYears, FilteUIBean filteUIBeanAlt) {
        // Years, structure and drivetype share one rule: a null bean field, or an id that is empty
        // or "0", adds no key. As a result, both "0" from buildFilterBean and "" from
        // resetFilterByType are omitted.
        if (filteUIBeanAlt.getYears() == null) return paramsYears;
        String id = filteUIBeanAlt.getYears().getId();
        if (!TextUtils.isEmpty(id) && !"0".equals(id))
            paramsYears.put("years", id);
        return paramsYears;
    }

    /**
     * 将车身结构筛选参数写入 TreeMap
     * @param paramsStructure TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putStructureParam(TreeMap<String, String> paramsStructure, FilteUIBean filteUIBeanAlt) {
        // Uses the same omission rule as putYearsParam; resetFilterByType cases 5 and 18 set the
        // id to "", which is omitted here.
        if (filteUIBeanAlt.getStructure() == null) return paramsStructure;
        String id = filteUIBeanAlt.getStructure().getId();
        if (!TextUtils.isEmpty(id) && !"0".equals(id))
            paramsStructure.put("structure", id);
        return paramsStructure;
    }

    /**
     * 将驱动类型筛选参数写入 TreeMap
     * @param paramsDriveType TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putDrivetypeParam(TreeMap<String, String> paramsDriveType, FilteUIBean filteUIBeanAlt) {
        if (filteUIBeanAlt.getDrivetype() == null) return paramsDriveType;
        String id = filteUIBeanAlt.getDrivetype().getId();
        if (!TextUtils.isEmpty(id) && !"0".equals(id))
            paramsDriveType.put("drivetype", id);
        return paramsDriveType;
    }

    /**
     * 将今日新款筛选参数写入 TreeMap
     * @param paramsHotCar TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putHotCarParam(TreeMap<String, String> paramsHotCar, FilteUIBean filteUIBeanAlt) {
        // Unlike the id-based helpers, the index is always sent, so a default bean sends
        // today_newcar=0.
        if (filteUIBeanAlt.getHot_car() == null) return paramsHotCar;
        paramsHotCar.put("today_newcar", filteUIBeanAlt.getHot_car().getIndex() + "");
        return paramsHotCar;
    }

    /**
     * 将今日新降筛选参数写入 TreeMap
     * @param paramsTodayDiscount TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putTodayDiscountParam(TreeMap<String, String> paramsTodayDiscount, FilteUIBean filteUIBeanAlt) {
        // Works like putHotCarParam: today_discount is sent as the index whenever the field is
        // non-null.
        if (filteUIBeanAlt.getToday_discount() == null) return paramsTodayDiscount;
        paramsTodayDiscount.put("today_discount", filteUIBeanAlt.getToday_discount().getIndex() + "");
        return paramsTodayDiscount;
    }

    /**
     * 将多模式关键字写入 TreeMap
     * @param paramsMultiMode TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putMultiModeWordParam(TreeMap<String, String> paramsMultiMode, FilteUIBean filteUIBeanAlt) {
        // Only an empty id is skipped; the buildFilterBean default is "", so nothing is sent by
        // default.
        if (filteUIBeanAlt.getMulti_mode_word() == null) return paramsMultiMode;
        String key = filteUIBeanAlt.getMulti_mode_word().getId();
        if (!TextUtils.isEmpty(key))
            paramsMultiMode.put("multi_mode_word", key);
        return paramsMultiMode;
    }

    /**
     * 根据排序类型写入排序参数
     * @param sortType 排序类型标识
     * @param paramsOrder TreeMap 参数收集表
     */
    public static TreeMap<String, String> putOrderParam(int sortType, TreeMap<String, String> paramsOrder) {
        // Maps a sort type to one order key; 0, 5, 6 and every unlisted value add nothing. Types 1
        // and 2 write the same orderprice key, with values "2" and "1".
        switch (sortType) {
            case 0: break;
            case 1: paramsOrder.put("orderprice", "2"); break;
            case 2: paramsOrder.put("orderprice", "1"); break;
            case 3: paramsOrder.put("ordermileage", "1"); break;
            case 4: paramsOrder.put("orderage", "1"); break;
            case 7: paramsOrder.put("first_publishtime", "1"); break;
            case 8: paramsOrder.put("distance_asc", "1"); break;
            default: break;
        }
        return paramsOrder;
    }


    /**
     * 将燃料类型筛选参数写入 TreeMap
     * @param fuelTypeValues 燃料类型选项数组
     * @param paramsFuel TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putFuelTypeParam(String[] fuelTypeValues, TreeMap<String, String> paramsFuel, FilteUIBean filteUIBeanAlt) {
        // The try turns a null fuel_type or bean into a printed stack trace and leaves fueltype
        // out of the map.
        try {
            paramsFuel.put("fueltype",
                    optionAt(fuelTypeValues, filteUIBeanAlt.fuel_type.getIndex()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsFuel;
    }

    /**
     * 将只看本地车源参数写入 TreeMap
     * @param paramsLocal TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putOnlyLocalParam(TreeMap<String, String> paramsLocal, FilteUIBean filteUIBeanAlt) {
        try {
            // getOnly_local may return null, and TreeMap stores the null value; the try only
            // catches a null bean.
            paramsLocal.put("only_local", filteUIBeanAlt.getOnly_local());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsLocal;
    }

    /**
     * 将代次筛选参数写入 TreeMap
     * @param paramsGeneration TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putGenerationParam(TreeMap<String, String> paramsGeneration, FilteUIBean filteUIBeanAlt) {
        try {
            // An empty generation id is skipped. A null generation throws NullPointerException,
            // which is caught here, and adds nothing.
            String id = filteUIBeanAlt.getGeneration().getId();
            if (!TextUtils.isEmpty(id)) {
                paramsGeneration.put("generation", id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsGeneration;
    }

    /**
     * 将城市筛选参数写入 TreeMap
     * @param paramsCity TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putCityParam(TreeMap<String, String> paramsCity, FilteUIBean filteUIBeanAlt) {
        try {
            // Both city keys are put even for the default id "0" with empty text. A null city
            // throws before the first put, so neither key is added.
            paramsCity.put("search_cityid", filteUIBeanAlt.getCity().getId());
            paramsCity.put("city_name", filteUIBeanAlt.getCity().getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsCity;
    }

    /**
     * 将座位数筛选参数写入 TreeMap
     * @param seatNumValues 座位数选项数组
     * @param paramsSeat TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putSeatNumParam(String[] seatNumValues, TreeMap<String, String> paramsSeat, FilteUIBean filteUIBeanAlt) {
        try {
            // Uses the same optionAt lookup as putFuelTypeParam, with the same handling of a null
            // seat_num.
            paramsSeat.put("seatnum",
                    optionAt(seatNumValues, filteUIBeanAlt.seat_num.getIndex()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsSeat;
    }

    /**
     * 将国产进口筛选参数写入 TreeMap
     * @param countryTypeValues 国产进口选项数组
     * @param paramsCountryType TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putCountryTypeParam(String[] countryTypeValues,
                                                              TreeMap<String, String> paramsCountryType, FilteUIBean filteUIBeanAlt) {
        try {
            // Sends the country type option at the selected index; a null country type is caught
            // and the key is omitted.
            paramsCountryType.put("country_type",
                    optionAt(countryTypeValues, filteUIBeanAlt.getCountry_type().getIndex()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsCountryType;
    }

    /**
     * 将排放标准筛选参数写入 TreeMap
     * @param emissionValues 排放标准选项数组
     * @param paramsEmission TreeMap 参数收集表
     * @param filteUIBeanAlt 当前筛选状态
     */
    public static TreeMap<String, String> putEmissionParam(String[] emissionValues,
                                                           TreeMap<String, String> paramsEmission, FilteUIBean filteUIBeanAlt) {
        try {
            // An index of -1, which fromSubscriptionTag sets for an unmatched "1" or "2", is
            // clamped by optionAt, so the first option is sent.
            paramsEmission.put("emission_standard",
                    optionAt(emissionValues, filteUIBeanAlt.getEmission_standard().getIndex()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsEmission;
    }

    /**
     * 根据当前筛选状态构建主查询参数
     *
     * @param paramsCommon    已有的参数
     * @param filteUIBeanAlt  当前筛选状态
     * @return TreeMap 主查询参数表
     */
    public static TreeMap<String, String> buildQueryParams(TreeMap<String, String> paramsCommon,
                                                            FilteUIBean filteUIBeanAlt) {
        // Fills the caller's map in place and returns it. brandid is always sent; brandname is
        // added only for a non-null id other than "0".
        String brandId = filteUIBeanAlt.pin_pai.getId();
        paramsCommon.put("brandid", brandId);
        if (brandId != null && !brandId.equals("0")) {
            paramsCommon.put("brandname", filteUIBeanAlt.pin_pai.getText());
        }
        // The unguarded helpers need lei_bie, che_xi, pin_pai, jia_ge, che_ling, li_cheng,
        // pai_liang, yan_se, guo_bie and bian_su_xiang to be non-null; putAgeParams also clamps
        // che_ling inside the bean.
        putCityParam(paramsCommon, filteUIBeanAlt);
        putSeriesParams(paramsCommon, filteUIBeanAlt);
        putPriceParams(com.selvovel.commonmodules.utils.Filters.priceValues, paramsCommon, filteUIBeanAlt);
        putAgeParams(com.selvovel.commonmodules.utils.Filters.ageValues, paramsCommon, filteUIBeanAlt);
        putMileageParams(com.selvovel.commonmodules.utils.Filters.mileageValues, paramsCommon, filteUIBeanAlt);
        putCategoryParam(paramsCommon, filteUIBeanAlt);
        putGearboxParam(com.selvovel.commonmodules.utils.Filters.gearboxValues, paramsCommon, filteUIBeanAlt);
        putDisplacementParams(com.selvovel.commonmodules.utils.Filters.displacementValues, paramsCommon, filteUIBeanAlt);
        // putColorParam ignores its array argument, so passing mileageValues has no effect on the
        // color sent.
        putColorParam(com.selvovel.commonmodules.utils.Filters.mileageValues, paramsCommon, filteUIBeanAlt);
        putCountryParam(com.selvovel.commonmodules.utils.Filters.countryValues, paramsCommon, filteUIBeanAlt);
        putFuelTypeParam(com.selvovel.commonmodules.utils.Filters.fuelTypeValues, paramsCommon, filteUIBeanAlt);
        putSeatNumParam(com.selvovel.commonmodules.utils.Filters.seatNumValues, paramsCommon, filteUIBeanAlt);
        // 检测查询车源类型优先级高于普通车源类型
        if (filteUIBeanAlt.car_source_type != null
                && filteUIBeanAlt.car_source_type.getIndex() == 1
                && filteUIBeanAlt.getQuality_query_type() != null
                && filteUIBeanAlt.getQuality_query_type().getIndex() == 4) {
            // Exactly one of the two source helpers runs. Car source 1 with quality index 4 sends
            // only quality_query_type=6 and skips mortgage from the car source. Any other non-zero
            // car source sends only its car-source key, e.g. car source 3 with quality index 2
            // sends onlyperson=1 and no quality key. With car source 0 or null, only the quality
            // key is considered, and putFenqiParam below can still add mortgage=1.
            putQualityParams(paramsCommon, filteUIBeanAlt);
        } else if (filteUIBeanAlt.car_source_type != null
                && filteUIBeanAlt.car_source_type.getIndex() != 0) {
            putCarSourceParams(paramsCommon, filteUIBeanAlt);
        } else {
            putQualityParams(paramsCommon, filteUIBeanAlt);
        }
        // Unlike buildFullParams, this path adds city, brandname, fenqi and santian, but not
        // only_local, generation, years, drivetype, multi_mode_word, hot_car or today_discount.
        putStructureParam(paramsCommon, filteUIBeanAlt);
        putEmissionParam(com.selvovel.commonmodules.utils.Filters.emissionValues, paramsCommon, filteUIBeanAlt);
        putCountryTypeParam(com.selvovel.commonmodules.utils.Filters.countryTypeValues, paramsCommon, filteUIBeanAlt);
        putVideoCheckParam(paramsCommon, filteUIBeanAlt);
        putFenqiParam(paramsCommon, filteUIBeanAlt);
        putSantianParam(paramsCommon, filteUIBeanAlt);
        putSuperValueParam(paramsCommon, filteUIBeanAlt);
        return paramsCommon;
    }

    /**
     * 构建完整的查询参数（包含所有筛选维度）
     *
     * @param filterParams 已有的参数
     * @param filterBean   当前筛选状态
     * @return TreeMap 完整查询参数表
     */
    public static TreeMap<String, String> buildFullParams(TreeMap<String, String> filterParams,
                                                           FilteUIBean filterBean) {
        // paramsMap is the same object as filterParams, so the caller's map is filled in place.
        // Compared with buildQueryParams, this adds every dimension except city, brandname, fenqi
        // and santian, and calls both source helpers unconditionally.
        TreeMap<String, String> paramsMap = filterParams;
        putBrandParam(paramsMap, filterBean);
        putSeriesParams(paramsMap, filterBean);
        putPriceParams(com.selvovel.commonmodules.utils.Filters.priceValues, paramsMap, filterBean);
        putAgeParams(com.selvovel.commonmodules.utils.Filters.ageValues, paramsMap, filterBean);
        putMileageParams(com.selvovel.commonmodules.utils.Filters.mileageValues, paramsMap, filterBean);
        putCategoryParam(paramsMap, filterBean);
        putGearboxParam(com.selvovel.commonmodules.utils.Filters.gearboxValues, paramsMap, filterBean);
        putDisplacementParams(com.selvovel.commonmodules.utils.Filters.displacementValues, paramsMap, filterBean);
        putColorParam(com.selvovel.commonmodules.utils.Filters.mileageValues, paramsMap, filterBean);
        putCountryParam(com.selvovel.commonmodules.utils.Filters.countryValues, paramsMap, filterBean);
        putFuelTypeParam(com.selvovel.commonmodules.utils.Filters.fuelTypeValues, paramsMap, filterBean);
        putSeatNumParam(com.selvovel.commonmodules.utils.Filters.seatNumValues, paramsMap, filterBean);
        // putQualityParams runs after putCarSourceParams, so when both write quality_query_type
        // the quality index wins: car source 2 writes "5", then quality index 4 overwrites it with
        // "6".
        putCarSourceParams(paramsMap, filterBean);
        putQualityParams(paramsMap, filterBean);
        putOnlyLocalParam(paramsMap, filterBean);
        putGenerationParam(paramsMap, filterBean);
        putEmissionParam(com.selvovel.commonmodules.utils.Filters.emissionValues, paramsMap, filterBean);
        putCountryTypeParam(com.selvovel.commonmodules.utils.Filters.countryTypeValues, paramsMap, filterBean);
        putYearsParam(paramsMap, filterBean);
        putStructureParam(paramsMap, filterBean);
        putDrivetypeParam(paramsMap, filterBean);
        putMultiModeWordParam(paramsMap, filterBean);
        putHotCarParam(paramsMap, filterBean);
        putVideoCheckParam(paramsMap, filterBean);
        putSuperValueParam(paramsMap, filterBean);
        putTodayDiscountParam(paramsMap, filterBean);
        return paramsMap;
    }

    /**
     * 将热词筛选参数写入 TreeMap
     */
    public static TreeMap<String, String> putHotKeywordParams(TreeMap<String, String> paramsRecognize, SearchForHotKeywordBean.ParamBean paramBean) {
        // Copies each non-empty field of paramBean into the map under the matching request key; an
        // empty field leaves any existing key untouched. paramBean must be non-null.
        if (!TextUtils.isEmpty(paramBean.getBrandid())) {
            paramsRecognize.put("brandid", paramBean.getBrandid());
        }
        if (!TextUtils.isEmpty(paramBean.getSerieid())) {
            // series_type is sent whenever serieid is present, even if series_type itself is empty
            // or null.
            paramsRecognize.put("serieid", paramBean.getSerieid());
            paramsRecognize.put("series_type", paramBean.getSeries_type());
        }
        if (!TextUtils.isEmpty(paramBean.getPricemin())) {
            paramsRecognize.put("pricemin", paramBean.getPricemin());
        }
        if (!TextUtils.isEmpty(paramBean.getPricemax())) {
            paramsRecognize.put("pricemax", paramBean.getPricemax());
        }
        if (!TextUtils.isEmpty(paramBean.getAgemin())) {
            paramsRecognize.put("agemin", paramBean.getAgemin());
        }
        if (!TextUtils.isEmpty(paramBean.getAgemax())) {
            paramsRecognize.put("agemax", paramBean.getAgemax());
        }
        if (!TextUtils.isEmpty(paramBean.getMileagemin())) {
            RequestParamsUtilsU2Market.putParam(paramsRecognize, "mileagemin", paramBean.getMileagemin());
        }
        if (!TextUtils.isEmpty(paramBean.getMileagemax())) {
            RequestParamsUtilsU2Market.putParam(paramsRecognize, "mileagemax", paramBean.getMileagemax());
        }
        if (!TextUtils.isEmpty(paramBean.getCategory())) {
            // A category listed in categoryAliasMap is sent as category 0 plus the mapped
            // structure, e.g. "12" gives category=0 and structure=1; any other category is sent
            // unchanged.
            if (!categoryAliasMap().containsKey(paramBean.getCategory())) {
                paramsRecognize.put("category", paramBean.getCategory());
            } else {
                // 别名 category 统一为不限，并转为 structure 参数
                paramsRecognize.put("category", "0");
                String structure = lookupCategoryAlias(paramBean.getCategory());
                if (!TextUtils.isEmpty(structure)) {
                    paramsRecognize.put("structure", structure);
                }
            }
        }
        // Runs after the alias step, so a non-empty structure in paramBean overwrites an
        // alias-derived one: category "12" with structure "5" ends as structure=5.
        if (!TextUtils.isEmpty(paramBean.getStructure())) {
            paramsRecognize.put("structure", paramBean.getStructure());
        }
        if (!TextUtils.isEmpty(paramBean.getGearbox())) {
            paramsRecognize.put("gearbox", paramBean.getGearbox());
        }
        if (!TextUtils.isEmpty(paramBean.getDisplacementmin())) {
            paramsRecognize.put("displacementmin", paramBean.getDisplacementmin());
        }
        if (!TextUtils.isEmpty(paramBean.getDisplacementmax())) {
            paramsRecognize.put("displacementmax", paramBean.getDisplacementmax());
        }
        if (!TextUtils.isEmpty(paramBean.getColor())) {
            paramsRecognize.put("color", paramBean.getColor());
        }
        if (!TextUtils.isEmpty(paramBean.getFueltype())) {
            paramsRecognize.put("fueltype", paramBean.getFueltype());
        }
        if (!TextUtils.isEmpty(paramBean.getNo_reason_back())) {
            paramsRecognize.put("no_reason_back", paramBean.getNo_reason_back());
        }
        if (!TextUtils.isEmpty(paramBean.getFilter_supervalue())) {
            paramsRecognize.put("filter_supervalue", paramBean.getFilter_supervalue());
        }
        if (!TextUtils.isEmpty(paramBean.getFilter_video_check())) {
            paramsRecognize.put("filter_video_check", paramBean.getFilter_video_check());
        }
        if (!TextUtils.isEmpty(paramBean.getSeatnum())) {
            paramsRecognize.put("seatnum", paramBean.getSeatnum());
        }
        if (!TextUtils.isEmpty(paramBean.getSource_tag())) {
            paramsRecognize.put("source_tag", paramBean.getSource_tag());
        }
        if (!TextUtils.isEmpty(paramBean.getMortgage())) {
            paramsRecognize.put("mortgage", paramBean.getMortgage());
        }
        if (!TextUtils.isEmpty(paramBean.getOnlyperson())) {
            paramsRecognize.put("onlyperson", paramBean.getOnlyperson());
        }
        if (!TextUtils.isEmpty(paramBean.getQuality_query_type())) {
            paramsRecognize.put("quality_query_type", paramBean.getQuality_query_type());
        }
        if (!TextUtils.isEmpty(paramBean.getRecommend_half())) {
            paramsRecognize.put("recommend_half", paramBean.getRecommend_half());
        }
        if (!TextUtils.isEmpty(paramBean.getEmission_standard())) {
            paramsRecognize.put("emission_standard", paramBean.getEmission_standard());
        }
        if (!TextUtils.isEmpty(paramBean.getCountry_type())) {
            paramsRecognize.put("country_type", paramBean.getCountry_type());
        }
        if (!TextUtils.isEmpty(paramBean.getToday_newcar())) {
            paramsRecognize.put("today_newcar", paramBean.getToday_newcar());
        }
        if (!TextUtils.isEmpty(paramBean.getSpecial_seriesid())) {
            paramsRecognize.put("special_seriesid", paramBean.getSpecial_seriesid());
        }
        if (!TextUtils.isEmpty(paramBean.getToday_discount())) {
            paramsRecognize.put("today_discount", paramBean.getToday_discount());
        }
        return paramsRecognize;
    }

    /**
     * 统计当前激活的筛选条件数量
     *
     * @param appContext    上下文，用于读取字符串资源（不可为null）
     * @param itemlist      入口来源标识
     * @param filteUIBeanAlt 当前筛选状态
     * @return 激活的筛选条件数量
     */
    public static int countActiveFilters(Context appContext, String itemlist, FilteUIBean filteUIBeanAlt) {
        // Adds one for each dimension that is off its default. appContext must be non-null,
        // because the age, displacement and price spans come from its string-array resources
        // rather than the Filters arrays used by the reset methods; the two sets of lengths must
        // agree for a default bean to count zero.
        int count = 0;
        // 车型
        if (!TextUtils.isEmpty(filteUIBeanAlt.lei_bie.getId())
                && !"0".equals(filteUIBeanAlt.lei_bie.getId())
                && !"4".equals(filteUIBeanAlt.lei_bie.getId())) {
            // Category ids "0" and "4" both count as unset, matching the subscription converters,
            // which skip category 4.
            count++;
        }
        if (filteUIBeanAlt.viewPattern != null
                && filteUIBeanAlt.viewPattern.getIndex() == 1) {
            // viewPattern index 1 counts as a filter; resetPartialFilter sets it back to 0.
            count++;
        }
        // 颜色
        if (!TextUtils.isEmpty(filteUIBeanAlt.yan_se.getId())
                && !"0".equals(filteUIBeanAlt.yan_se.getId())) {
            count++;
        }
        // 车龄
        if (filteUIBeanAlt.che_ling.getLeftIndex() != 0
                || filteUIBeanAlt.che_ling.getRightIndex()
                != appContext.getResources().getStringArray(R.array.filte_CheLing_value).length - 1) {
            count++;
        }
        // 里程
        if (filteUIBeanAlt.li_cheng.getLeftIndex() != 0
                || filteUIBeanAlt.li_cheng.getRightIndex() != 0) {
            // Mileage counts when either bound is non-zero, since 0..0 is its default.
            count++;
        }
        // 排量
        if (filteUIBeanAlt.pai_liang.getLeftIndex() != 0
                || filteUIBeanAlt.pai_liang.getRightIndex()
                != appContext.getResources().getStringArray(R.array.filte_PaiLiang_value).length - 1) {
            count++;
        }
        // 变速箱
        if (filteUIBeanAlt.bian_su_xiang.getIndex() != 0) {
            count++;
        }
        // 国别
        if (filteUIBeanAlt.guo_bie.getIndex() != 0) {
            count++;
        }
        // 燃料类型
        if (filteUIBeanAlt.fuel_type.getIndex() != 0) {
            count++;
        }
        // 座位数量
        if (filteUIBeanAlt.seat_num.getIndex() != 0) {
            count++;
        }
        // 排放标准
        if (filteUIBeanAlt.getEmission_standard() != null
                && filteUIBeanAlt.getEmission_standard().getIndex() != 0) {
            // Any non-zero emission index counts, including the -1 that fromSubscriptionTag can
            // set.
            count++;
        }
        // 国产进口
        if (filteUIBeanAlt.getCountry_type() != null
                && filteUIBeanAlt.getCountry_type().getIndex() != 0) {
            count++;
        }
        // 只看本地
        if ("1".equals(filteUIBeanAlt.getOnly_local())) {
            // Only "1" counts; null or any other value does not.
            count++;
        }
        // 车身结构
        if (filteUIBeanAlt.getStructure() != null
                && !TextUtils.isEmpty(filteUIBeanAlt.getStructure().getId())
                && !"0".equals(filteUIBeanAlt.getStructure().getId())) {
            // A structure counts unless it is null or its id is empty or "0".
            count++;
        }

        // 订阅入口进入的高级筛选，品牌车系、价格档按1计数
        if ("subscript_enter_advance".equals(itemlist)) {
            // For the subscription entry only, brand and series count once together when both ids
            // are non-empty and at least one is not "0". Brand "5" with series "0" adds one, but
            // brand "5" with an empty series id adds nothing.
            if ((!TextUtils.isEmpty(filteUIBeanAlt.che_xi.getId())
                    && !TextUtils.isEmpty(filteUIBeanAlt.pin_pai.getId()))
                    && (!"0".equals(filteUIBeanAlt.che_xi.getId())
                    || !"0".equals(filteUIBeanAlt.pin_pai.getId()))) {
                count++;
            }
            // Price counts when the range is narrower than the span of the filte_JiaGe_text
            // resource.
            if (filteUIBeanAlt.jia_ge.getLeftIndex() != 0
                    || filteUIBeanAlt.jia_ge.getRightIndex()
                    != appContext.getResources().getStringArray(R.array.filte_JiaGe_text).length - 1) {
                count++;
            }
        }
        // 今日新款
        if (filteUIBeanAlt.getHot_car() != null
                && filteUIBeanAlt.getHot_car().getIndex() != 0) {
            count++;
        }
        /**
         * 检测查询车源、视频验车、分期、三天无理由、超值检测合计按1计数
         */
        if (filteUIBeanAlt.quality_query_type != null
                && filteUIBeanAlt.quality_query_type.getIndex() == 2) {
            // The else-if chain counts at most one of the quality, video, fenqi, santian and
            // super-value flags, so a bean with video index 5 and fenqi index 1 still adds only
            // one.
            count++;
        } else if (filteUIBeanAlt.quality_query_type != null
                && filteUIBeanAlt.quality_query_type.getIndex() == 4) {
            count++;
        } else if (filteUIBeanAlt.getVideo_check() != null
                && filteUIBeanAlt.getVideo_check().getIndex() == 5) {
            count++;
        } else if (filteUIBeanAlt.getFenqi() != null
                && filteUIBeanAlt.getFenqi().getIndex() == 1) {
            count++;
        } else if (filteUIBeanAlt.getSantian() != null
                && filteUIBeanAlt.getSantian().getIndex() == 7) {
            count++;
        } else if (filteUIBeanAlt.getSuper_value() != null
                && filteUIBeanAlt.getSuper_value().getIndex() == 6) {
            count++;
        }
        // 订阅入口下分期车源类型按1计数
        if (filteUIBeanAlt.car_source_type != null
                && filteUIBeanAlt.car_source_type.getIndex() == 1
                && "subscript_enter_advance".equals(itemlist)) {
            // car_source_type index 1 counts apart from the chain and only for the subscription
            // entry, so fenqi 1 with car source 1 there adds two.
            count++;
        }
        return count;
    }

    /**
     * 统计当前激活的筛选条件数量，品牌车系与价格档总是计入
     * 与 countActiveFilters 的区别：不对 subscript_enter_advance 来源做特殊处理
     *
     * @param appContext    上下文（不可为null）
     * @param itemlist      入口来源标识
     * @param filteUIBeanAlt 当前筛选状态
     * @return 激活的筛选条件数量
     */
    public static int countBasicActiveFilters(Context appContext, String itemlist, FilteUIBean filteUIBeanAlt) {
        // Follows the same rules as countActiveFilters, except that brand/series, price and car
        // source 1 count for every entry; itemlist is not read. appContext must be non-null for
        // the resource lookups.
        int count = 0;
        if (!TextUtils.isEmpty(filteUIBeanAlt.lei_bie.getId())
                && !"0".equals(filteUIBeanAlt.lei_bie.getId())
                && !"4".equals(filteUIBeanAlt.lei_bie.getId())) {
            count++;
        }
        if (filteUIBeanAlt.viewPattern != null
                && filteUIBeanAlt.viewPattern.getIndex() == 1) {
            count++;
        }
        if (!TextUtils.isEmpty(filteUIBeanAlt.yan_se.getId())
                && !"0".equals(filteUIBeanAlt.yan_se.getId())) {
            count++;
        }
        if (filteUIBeanAlt.che_ling.getLeftIndex() != 0
                || filteUIBeanAlt.che_ling.getRightIndex()
                != appContext.getResources().getStringArray(R.array.filte_CheLing_value).length - 1) {
            count++;
        }
        if (filteUIBeanAlt.li_cheng.getLeftIndex() != 0
                || filteUIBeanAlt.li_cheng.getRightIndex() != 0) {
            count++;
        }
        if (filteUIBeanAlt.pai_liang.getLeftIndex() != 0
                || filteUIBeanAlt.pai_liang.getRightIndex()
                != appContext.getResources().getStringArray(R.array.filte_PaiLiang_value).length - 1) {
            count++;
        }
        if (filteUIBeanAlt.bian_su_xiang.getIndex() != 0) {
            count++;
        }
        if (filteUIBeanAlt.guo_bie.getIndex() != 0) {
            count++;
        }
        if (filteUIBeanAlt.fuel_type.getIndex() != 0) {
            count++;
        }
        if (filteUIBeanAlt.seat_num.getIndex() != 0) {
            count++;
        }
        if (filteUIBeanAlt.getEmission_standard() != null
                && filteUIBeanAlt.getEmission_standard().getIndex() != 0) {
            count++;
        }
        if (filteUIBeanAlt.getCountry_type() != null
                && filteUIBeanAlt.getCountry_type().getIndex() != 0) {
            count++;
        }
        if ("1".equals(filteUIBeanAlt.getOnly_local())) {
            count++;
        }
        if (filteUIBeanAlt.getStructure() != null
                && !TextUtils.isEmpty(filteUIBeanAlt.getStructure().getId())
                && !"0".equals(filteUIBeanAlt.getStructure().getId())) {
            count++;
        }
        // 品牌车系任一不为默认则按1计数
        if ((!TextUtils.isEmpty(filteUIBeanAlt.che_xi.getId())
                && !"0".equals(filteUIBeanAlt.che_xi.getId()))
                || (!TextUtils.isEmpty(filteUIBeanAlt.pin_pai.getId())
                && !"0".equals(filteUIBeanAlt.pin_pai.getId()))) {
            // Brand and series count once when either id is non-empty and not "0". This is looser
            // than the subscription branch of countActiveFilters: brand "5" with an empty series
            // id adds one here.
            count++;
        }
        if (filteUIBeanAlt.jia_ge.getLeftIndex() != 0
                || filteUIBeanAlt.jia_ge.getRightIndex()
                != appContext.getResources().getStringArray(R.array.filte_JiaGe_text).length - 1) {
            count++;
        }
        if (filteUIBeanAlt.getHot_car() != null
                && filteUIBeanAlt.getHot_car().getIndex() != 0) {
            count++;
        }
        // 检测查询车源等，合计按1计数
        if (filteUIBeanAlt.quality_query_type != null
                && filteUIBeanAlt.quality_query_type.getIndex() == 2) {
            count++;
        } else if (filteUIBeanAlt.quality_query_type != null
                && filteUIBeanAlt.quality_query_type.getIndex() == 4) {
            count++;
        } else if (filteUIBeanAlt.getVideo_check() != null
                && filteUIBeanAlt.getVideo_check().getIndex() == 5) {
            count++;
        } else if (filteUIBeanAlt.getFenqi() != null
                && filteUIBeanAlt.getFenqi().getIndex() == 1) {
            count++;
        } else if (filteUIBeanAlt.getSantian() != null
                && filteUIBeanAlt.getSantian().getIndex() == 7) {
            count++;
        } else if (filteUIBeanAlt.getSuper_value() != null
                && filteUIBeanAlt.getSuper_value().getIndex() == 6) {
            count++;
        }
        // 分期车源类型按1计数
        if (filteUIBeanAlt.car_source_type != null
                && filteUIBeanAlt.car_source_type.getIndex() == 1) {
            // Index 1 counts for every entry here, in addition to at most one from the flag chain
            // above.
            count++;
        }
        return count;
    }

    /**
     * 按类型重置单个筛选条件
     *
     * @param resetConditionType 重置类型（见下方 case 值）
     * @param filteUIBeanAlt     待重置的 bean
     */
    public static void resetFilterByType(int resetConditionType, FilteUIBean filteUIBeanAlt) {
        // Edits the existing objects in place through setters, so any bean sharing them, such as
        // one built by buildFilterBean for brand_direct, changes too. Cases 1-3, 5, 7-9, 11 and
        // 13-25 dereference their field without a null check, and cases 4 and 26-28 skip a null
        // field. Cases 10 and 12 assign new beans, case 6 sets a string, and unknown types do
        // nothing.
        switch (resetConditionType) {
            case 1:
                // The brand text becomes empty rather than the label resetFilterBean uses.
                // putBrandParam sends only the id, and buildQueryParams adds brandname only for a
                // non-"0" id.
                filteUIBeanAlt.pin_pai.setId("0");
                filteUIBeanAlt.pin_pai.setText("");
                filteUIBeanAlt.che_xi.setId("0");
                filteUIBeanAlt.che_xi.setText("");
                break;
            case 2:
                filteUIBeanAlt.che_xi.setId("0");
                filteUIBeanAlt.che_xi.setText("");
                break;
            case 3:
                filteUIBeanAlt.jia_ge.setLeftIndex(0);
                filteUIBeanAlt.jia_ge.setRightIndex(
                        com.selvovel.commonmodules.utils.Filters.priceValues.length - 1);
                break;
            case 4:
                // Only the index is cleared and the id keeps its value; putCarSourceParams reads
                // only the index.
                if (filteUIBeanAlt.car_source_type != null)
                    filteUIBeanAlt.car_source_type.setIndex(0);
                break;
            case 5:
                filteUIBeanAlt.lei_bie.setId("0");
                filteUIBeanAlt.lei_bie.setText("");
                // Clearing the category also clears structure to an empty id, which
                // putStructureParam omits and the count methods ignore.
                filteUIBeanAlt.structure.setId("");
                break;
            case 6:
                filteUIBeanAlt.only_local = "0";
                break;
            case 7:
                filteUIBeanAlt.che_ling.setLeftIndex(0);
                filteUIBeanAlt.che_ling.setRightIndex(
                        com.selvovel.commonmodules.utils.Filters.ageValues.length - 1);
                break;
            case 8:
                filteUIBeanAlt.li_cheng.setLeftIndex(0);
                filteUIBeanAlt.li_cheng.setRightIndex(0);
                break;
            case 9:
                filteUIBeanAlt.pai_liang.setLeftIndex(0);
                filteUIBeanAlt.pai_liang.setRightIndex(
                        com.selvovel.commonmodules.utils.Filters.displacementValues.length - 1);
                break;
            case 10:
                // Emission and country type get fresh beans instead of an in-place edit, so cases
                // 10 and 12 also work when the field was null.
                filteUIBeanAlt.setEmission_standard(new RadioBean("0", 0));
                break;
            case 11:
                filteUIBeanAlt.bian_su_xiang.setIndex(0);
                break;
            case 12:
                filteUIBeanAlt.setCountry_type(new RadioBean("0", 0));
                break;
            case 13:
                filteUIBeanAlt.guo_bie.setIndex(0);
                break;
            case 14:
                filteUIBeanAlt.yan_se.setId("0");
                // The color text goes back to the same label buildFilterBean uses.
                filteUIBeanAlt.yan_se.setText("不限");
                break;
            case 15:
                filteUIBeanAlt.seat_num.setIndex(0);
                break;
            case 16:
                filteUIBeanAlt.fuel_type.setIndex(0);
                break;
            case 17:
                // years, structure and drivetype are cleared to an empty id, which their put
                // helpers omit just as they omit "0".
                filteUIBeanAlt.years.setId("");
                break;
            case 18:
                filteUIBeanAlt.structure.setId("");
                break;
            case 19:
                filteUIBeanAlt.drivetype.setId("");
                break;
            case 20:
                // Quality goes back to id "0" and index 0, for which putQualityParams adds
                // nothing.
                filteUIBeanAlt.quality_query_type.setId("0");
                filteUIBeanAlt.quality_query_type.setIndex(0);
                break;
            case 21:
                filteUIBeanAlt.multi_mode_word.setId("");
                break;
            case 22:
                // hot_car index 0 is still sent as today_newcar=0 by putHotCarParam.
                filteUIBeanAlt.hot_car.setId("");
                filteUIBeanAlt.hot_car.setIndex(0);
                break;
            case 23:
                filteUIBeanAlt.getVideo_check().setId("0");
                filteUIBeanAlt.getVideo_check().setIndex(0);
                break;
            case 24:
                filteUIBeanAlt.getSuper_value().setId("0");
                filteUIBeanAlt.getSuper_value().setIndex(0);
                break;
            case 25:
                // An empty generation id is omitted by putGenerationParam; the index is reset as
                // well.
                filteUIBeanAlt.getGeneration().setId("");
                filteUIBeanAlt.getGeneration().setIndex(0);
                break;
            case 26:
                // Cases 26 to 28 guard against a null field, so they do nothing when the flag was
                // never set.
                if (filteUIBeanAlt.getFenqi() != null) {
                    filteUIBeanAlt.getFenqi().setId("0");
                    filteUIBeanAlt.getFenqi().setIndex(0);
                }
                break;
            case 27:
                if (filteUIBeanAlt.getSantian() != null) {
                    filteUIBeanAlt.getSantian().setId("0");
                    filteUIBeanAlt.getSantian().setIndex(0);
                }
                break;
            case 28:
                if (filteUIBeanAlt.getToday_discount() != null) {
                    filteUIBeanAlt.getToday_discount().setId("0");
                    filteUIBeanAlt.getToday_discount().setIndex(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * category → structure 别名映射（12→1、13→2）
     * 热词列表等来源需要将特殊 category 转化为 structure
     */
    public static Map<String, String> categoryAliasMap() {
        // Builds a new two-entry map on every call, so a caller may modify the result without
        // affecting later calls. putHotKeywordParams uses it to decide whether a category becomes
        // a structure.
        Map<String, String> categoryMap = new HashMap<>();
        categoryMap.put("12", "1");
        categoryMap.put("13", "2");
        return categoryMap;
    }

    /**
     * 将 category 值转化为对应的 structure 值
     * @param category 热词列表中的 category 字段
     * @return 对应的 structure 值，如果无匹配则为 null
     */
    public static String lookupCategoryAlias(String category) {
        // An empty or null category gives null without building the map. Any other category
        // missing from categoryAliasMap also gives null: "12" gives "1", while "3" gives null.
        if (TextUtils.isEmpty(category)) {
            return null;
        }
        return categoryAliasMap().get(category);
    }
}
