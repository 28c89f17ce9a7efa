/*
 * Turns car search filters into display tags. MySub_getSubTagList reads a saved subscription's
 * query data and returns plain strings. Both getSubTagList overloads end in
 * getSubTagListNoCityCheck, which reads a FilteUIBean and returns SubKeyValuePair tags, each
 * paired with a numeric kind code. Range filters pass through showConnectString, which uses
 * connectStrArr to render no-limit, lower-bound, upper-bound or "min-max" text. The constructor
 * picks the filter bean from the origin string, and setFilteBean can replace it. The two move
 * flags and the advanced-filter flag are shared state that hide tags, so set them before building
 * a list.
 */
package com.selvovel.u2market.bean;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.commonmodules.utils.Filters;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.dependence.bean.FilteUIBean;
import com.selvovel.modules.dependence.bean.MySubscriptionBean;
import com.selvovel.modules.dependence.bean.MySubscriptionTagBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.R;
import com.selvovel.xplan.commonbeans.car.SubKeyValuePair;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionTagConnect {
    /**
     * Used only through getResources, to load the fuel, country and gearbox label arrays.
     */
    private Context context;
    //    根据最小值和最大值,拼接字符串 pinpai - PPP_PPP/ PPP - PPP/PPP - PPP/ 0 - PPP /0 - 0, 字符串数组
    String[][] connectStrArr = new String[][]{{"车龄限不", "年以上", "年以内"}, {"里程不限", "万公里以上", "万公里以内"}, {"价格不限", "万元以上", "万以下"}, {"不限", "L以上", "L以下"}};
    /**
     * Origin string; only "home_new_market" switches the filter source to the module's filter.
     */
    private String mHomeOrigin;
    /**
     * Filter state read by getSubTagList() and isMoreSerie; set by the constructor and replaceable
     * through setFilteBean.
     */
    private FilteUIBean filteUIBean;
    /**
     * When false, getSubTagListNoCityCheck returns only brand, series, multi-mode, price, year and
     * generation tags.
     */
    private boolean isADVANCED_FILTEREnter = true; //默认进入高级筛选
    /**
     * When true, the brand tag (kind 1) is left out of getSubTagListNoCityCheck's list.
     */
    private boolean MOVEBRANDNAME = false;//移位 当前确定是品牌还是非品牌
    /**
     * When true, the price tag (kind 3) is left out of getSubTagListNoCityCheck's list.
     */
    private boolean MOVEPRICE = false;

    public SubscriptionTagConnect(Context context,String mHomeOrigin) {
        this.context = context;
        this.mHomeOrigin = mHomeOrigin;
        // Any other origin, including null, falls back to the global CommonGlobal.filteUiBean, so
        // changes made there elsewhere show up in the tags.
        if("home_new_market".equals(this.mHomeOrigin)){
            filteUIBean = U2MarketModuleImpl.getU2AppModule().getFilter();
        }else{
            filteUIBean = CommonGlobal.filteUiBean;
        }
    }

    /**
     * Clears both move flags so the brand and price tags are listed again.
     */
    public void initBrand_price(){
        setMOVEPRICE(false);
        setMOVEBRANDNAME(false);
    }

    public boolean isMOVEBRANDNAME() {
        return MOVEBRANDNAME;
    }

    public void setMOVEBRANDNAME(boolean MOVEBRANDNAME) {
        this.MOVEBRANDNAME = MOVEBRANDNAME;
    }

    public boolean isMOVEPRICE() {
        return MOVEPRICE;
    }

    public void setMOVEPRICE(boolean MOVEPRICE) {
        this.MOVEPRICE = MOVEPRICE;
    }

    public boolean isADVANCED_FILTEREnter() {
        return isADVANCED_FILTEREnter;
    }

    public void setADVANCED_FILTEREnter(boolean ADVANCED_FILTEREnter) {
        isADVANCED_FILTEREnter = ADVANCED_FILTEREnter;
    }

    /**
     * Builds plain text tags from a saved subscription in a fixed order: city, brand with series,
     * guarantee, video check, three-day return, super value, price, category, age, mileage,
     * displacement, emission, gearbox, country type, country, color, seats, fuel. A filter left at
     * its no-limit value adds nothing.
     */
    public ArrayList<String> MySub_getSubTagList(MySubscriptionBean.MySubscriptionItemBean subItemBean) {

        Resources resources = context.getResources();
        MySubscriptionTagBean query_data = subItemBean.getQuery_data();


        ArrayList<String> tagList = new ArrayList<>();

        // The series is appended after a space only when it is set and is not a no-limit value, so
        // brand "A" with series "B" gives "A B".
        String seriename = "";
        if (query_data.getSeriename() != null && !query_data.getSeriename().equals("不限") && !query_data
                .getSeriename()
                .equals("不限车系")) {
            seriename = " " + query_data.getSeriename();
        }
        String brandname = subItemBean.getBrandname() + seriename;


        String agemin = query_data.getAgemin();
        String agemax = query_data.getAgemax();
        String Age = showConnectString(agemin, agemax, 0);
        String pricemin = query_data.getPricemin();
        String pricemax = query_data.getPricemax();
        String Price = showConnectString(pricemin, pricemax, 2);
        String mileagemin = query_data.getMileagemin();
        String mileagemax = query_data.getMileagemax();
        String Mileage = showConnectString(mileagemin, mileagemax, 1);
        // Displacement is concatenated from a number, so zero becomes "0.0". It is rewritten to
        // "0" because showConnectString treats only the exact string "0" as unbounded.
        String displacementmin = "" + query_data.getDisplacementmin();
        String displacementmax = "" + query_data.getDisplacementmax();

        if (displacementmin.equals("0.0")) {
            displacementmin = "0";
        }
        if (displacementmax.equals("0.0")) {
            displacementmax = "0";
        }
        String Displacement = showConnectString(displacementmin, displacementmax, 3);


        // Category, color, fuel type and country hold numeric indexes into label arrays. A
        // non-numeric value makes parseInt throw, and an out-of-range one fails the array lookup.
        String category = Filters.categoryTexts[Integer.parseInt(query_data.getCategory())];
        // A structure of "1" or "2" replaces the category label with entry 12 or 13 of
        // Filters.categoryTexts.
        if ("1".equals(query_data.getStructure())) {
            category = Filters.categoryTexts[12];
        }
        if ("2".equals(query_data.getStructure())) {
            category = Filters.categoryTexts[13];
        }

        String seatnum = query_data.getSeatnum();
        String color = Filters.colorTexts[Integer.parseInt(query_data.getColor())];
        String[] gearboxText = resources.getStringArray(R.array.filte_FuelType_text);
        String fueltype = gearboxText[Integer.parseInt(query_data.getFueltype())];
        String[] countryText = resources.getStringArray(R.array.filte_GuoBie_text);
        String country = countryText[Integer.parseInt(query_data.getCountry())];
        String city_name = query_data.getCity_name();
        if (!TextUtils.isEmpty(city_name)) {
            tagList.add(city_name);
        }
        // Brandname must be non-null, because equals is called on it. The tag uses brandname,
        // which already carries the series suffix.
        if (!subItemBean.getBrandname().equals("") && !subItemBean.getBrandname().equals("不限品牌") && !subItemBean
                .getBrandname().equals("不限")) {
            tagList.add(brandname);
        }

        String zhiBaoText = getZhiBaoTextBySub(query_data);
        if (!TextUtils.isEmpty(zhiBaoText)) {
            tagList.add(zhiBaoText);
        }
        if (!TextUtils.isEmpty(query_data.getFilter_video_check()) && "1".equals(query_data.getFilter_video_check())) {
            tagList.add("视频检测");
        }
        if (!TextUtils.isEmpty(query_data.getNo_reason_back()) && "1".equals(query_data.getNo_reason_back())) {
            tagList.add("三天无理由");
        }
        if (!TextUtils.isEmpty(query_data.getFilter_supervalue()) && "1".equals(query_data.getFilter_supervalue())) {
            tagList.add("超值");
        }

        // Each range tag is skipped when it equals the no-limit text at index 0 of its
        // connectStrArr row.
        if (!Price.equals(connectStrArr[2][0])) {
            tagList.add(Price);
        }
        if (!category.equals("不限车型") && !category.equals("不限")) {
            tagList.add(category);
        }
        if (!Age.equals(connectStrArr[0][0])) {
            tagList.add(Age);
        }
        if (!Mileage.equals(connectStrArr[1][0])) {
            tagList.add(Mileage);
        }
        if (!Displacement.equals(connectStrArr[3][0])) {
            tagList.add(Displacement);
        }
        // Codes "0", "1" and "2" add no tag. Any other code is looked up in Filters.emissionValues
        // and, if found, the label at the same position in Filters.emissionTexts is added.
        if (!TextUtils.isEmpty(query_data.getEmission_standard())) {
            if (!"0".equals(query_data.getEmission_standard())) {
                if (!"1".equals(query_data.getEmission_standard())) {
                    if (!"2".equals(query_data.getEmission_standard())) {
                        int emission_standard = -1;
                        // There is no break, so with duplicate values the last matching position
                        // wins; -1 means no match and no tag.
                        for (int i = 0; i < Filters.emissionValues.length; i++) {
                            if (query_data.getEmission_standard().equals(Filters.emissionValues[i])) {
                                emission_standard = i;
                            }
                        }
                        if (emission_standard >= 0) {
                            tagList.add(Filters.emissionTexts[emission_standard]);
                        }
                    }
                }
            }
        }

        if (null != query_data.getGearbox()) {
            String gearbox = query_data.getGearbox();
            // Index 0 doubles as not found, so neither an unmatched code nor the first gearbox
            // value adds a tag.
            int bianSuXiangIndex = 0;
            for (int i = 0; i < Filters.gearboxValues.length; i++) {
                if (gearbox.equals(Filters.gearboxValues[i])) {
                    bianSuXiangIndex = i;
                }
            }
            // The label is read from the resource array at the position found in
            // Filters.gearboxValues, so both lists are read by the same index.
            String[] mBianSuXiang = resources.getStringArray(R.array.filte_BianSuXiang_text);

            if (bianSuXiangIndex > 0) {
                String gearbox_type = mBianSuXiang[bianSuXiangIndex];
                tagList.add(gearbox_type);
            }
        }
        // Country type "0" adds no tag; other codes index Filters.countryTypeTexts directly.
        if (!TextUtils.isEmpty(query_data.getCountry_type()) && !"0".equals(query_data.getCountry_type())) {
            tagList.add(Filters.countryTypeTexts[Integer.parseInt(query_data.getCountry_type())]);
        }
        if (!TextUtils.isEmpty(country) && !country.equals("不限")) {
            tagList.add(country);
        }
        if (!TextUtils.isEmpty(color) && !color.equals("不限")) {
            tagList.add(color);
        }
        if (!TextUtils.isEmpty(seatnum) && !seatnum.equals("0")) {
            String seatnums = "";
            // Seat code "8" is shown as "7座以上" rather than "8座"; every other code becomes the
            // number followed by "座".
            if (seatnum.equals("8")) {
                seatnums = "7座以上";
            } else {
                seatnums = seatnum + "座";
            }
            tagList.add(seatnums);
        }
        if (!TextUtils.isEmpty(fueltype) && !fueltype.equals("不限")) {
            tagList.add(fueltype);
        }

        return tagList;
    }

    /**
     * Picks one guarantee label by priority: quality type "6" beats mortgage "1", which beats
     * quality type "5". Quality type "5" with mortgage "1" returns "分期购", and quality type "6"
     * returns "一成购" whatever the mortgage. Both values must be non-null, because equals is called
     * on them.
     */
    private String getZhiBaoTextBySub(MySubscriptionTagBean query_data) {
        String mText = "";
        String warranty_text = query_data.getQuality_query_type();
        String is_mortgage = query_data.getMortgage();
        query_data.getOnlyperson();
        mText = warranty_text.equals("5") ? "全国购认证" : "";
        mText = is_mortgage.equals("1") ? "分期购" : mText;//如果选择了分期购
        mText = warranty_text.equals("6") ? "一成购" : mText; //如果选择了一成购
        return mText;
    }

    /**
     * Builds tags from the bean picked in the constructor or set through setFilteBean.
     */
    public List<SubKeyValuePair> getSubTagList() {
        return getSubTagList(filteUIBean);
    }

    /**
     * True when a multi-mode word with a non-empty id is set or more than one series is selected;
     * a single selected series returns false.
     */
    public boolean isMoreSerie() {
        if (filteUIBean.getMulti_mode_word() != null && !TextUtils.isEmpty(filteUIBean.getMulti_mode_word().getId())) {
            return true;
        }
        if (filteUIBean.getChe_xi_show() != null && filteUIBean.getChe_xi_show().size() > 1) {
            return true;
        }
        return false;
    }

    public void setFilteBean(FilteUIBean filteUIBean) {
        this.filteUIBean = filteUIBean;
    }

    /**
     * Builds SubKeyValuePair tags from the given bean, each with a numeric kind code. Brand,
     * series, multi-mode, price, year and generation are always considered; all other tags need
     * the advanced-filter flag. Pin_pai must be non-null, and so must Che_xi when no series list
     * is shown.
     */
    public List<SubKeyValuePair> getSubTagListNoCityCheck(FilteUIBean filteUiBean) {
        //获取当前的筛选项 filteUiBean

        List<SubKeyValuePair> tagList = new ArrayList<>();
        String pinpaiText = "";


        String cheXiText = "";
        String multiModeId = "";
        if (filteUiBean.getMulti_mode_word() != null) {
            multiModeId = filteUiBean.getMulti_mode_word().getId();
        }
        // Series text is built only when there is no multi-mode id; a non-empty id replaces the
        // series and is listed as its own tag further down.
        if (TextUtils.isEmpty(multiModeId)) {
            if (filteUiBean.getChe_xi_show() == null || filteUiBean.getChe_xi_show().size() == 0) {
                cheXiText = filteUiBean.getChe_xi().getText();
                if (!TextUtils.isEmpty(cheXiText) && (cheXiText.equals("不限车系") || cheXiText.equals("不限"))) {
                    cheXiText = "";
                }
            } else {
                // Selected series are joined with "=", so texts A, B and C give "A=B=C"; the
                // trailing separator is removed.
                StringBuilder sbChexi = new StringBuilder();
                for (ClickBean chexiBean : filteUiBean.getChe_xi_show()) {
                    sbChexi.append(chexiBean.getText());
                    sbChexi.append("=");
                }
                if (sbChexi.length() > 0) {
                    sbChexi.deleteCharAt(sbChexi.length() - 1);
                }
                cheXiText = sbChexi.toString();
            }
        }


        //车龄 0-6
        String cheling = "";
        if (!TextUtils.isEmpty(filteUiBean.getPin_pai().getText())) {
            pinpaiText = filteUiBean.getPin_pai().getText();
        }
        // Ranges use the slider's left and right indexes directly as values. Age 0 to 6 gives the
        // no-limit text, and age 2 to 6 gives "2年以上".
        if (filteUiBean.getChe_ling() != null) {
            String agemin = "" + filteUiBean.getChe_ling().getLeftIndex();
            String agemax = "" + filteUiBean.getChe_ling().getRightIndex();
            cheling = showConnectString(agemin, agemax, 0);
        }


        //isLocal
        String local = "0";
        if (!TextUtils.isEmpty(filteUiBean.getOnly_local()) && "1".equals(filteUiBean.getOnly_local())) {
            local = "1";
        }

        //价格 0-60 万
        String jiage = "";
        if (filteUiBean.getJia_ge() != null) {
            String pricemin = "" + filteUiBean.getJia_ge().getLeftIndex();
            String pricemax = "" + filteUiBean.getJia_ge().getRightIndex();
            jiage = showConnectString(pricemin, pricemax, 2);
        }
        //里程 万公里
        String licheng = "";
        if (filteUiBean.getLi_cheng() != null) {
            String mileagemin = "" + filteUiBean.getLi_cheng().getLeftIndex();
            String mileagemax = "" + filteUiBean.getLi_cheng().getRightIndex();
            licheng = showConnectString(mileagemin, mileagemax, 1);
        }


        String category = "";
        if (filteUiBean.getLei_bie() != null) {
            category = filteUiBean.getLei_bie().getText();
        }
        if (!TextUtils.isEmpty(pinpaiText) && !filteUiBean.getPin_pai().getText().equals("不限品牌") && !filteUiBean
                .getPin_pai().getText().equals("不限")) {
            if (!isMOVEBRANDNAME()) {
                tagList.add(new SubKeyValuePair(pinpaiText, 1));
            }
        }
        if (!TextUtils.isEmpty(cheXiText)) {
            tagList.add(new SubKeyValuePair(cheXiText, 2));
        }
        // A multi-mode id of "0" is treated as unset.
        if (!TextUtils.isEmpty(multiModeId) && !"0".equals(multiModeId)) {
            String multiMode = multiModeId;

            tagList.add(new SubKeyValuePair(multiMode, 21));
        }
        if (!jiage.equals(connectStrArr[2][0])) {
            if (!isMOVEPRICE()){
                tagList.add(new SubKeyValuePair(jiage, 3));
            }
        }
        if (filteUiBean.getYears_name() != null) {

            String year = filteUiBean.getYears_name().getId();

            if (!TextUtils.isEmpty(year) && !"0".equals(year)) {
                tagList.add(new SubKeyValuePair(year, 17));
            }
        }
        // The generation id is wrapped as "第" + id + "代", so id 3 gives "第3代".
        if (filteUiBean.getGeneration() != null) {
            String generation = filteUiBean.getGeneration().getId();
            if (!TextUtils.isEmpty(generation)) {
                tagList.add(new SubKeyValuePair("第" + generation + "代", 25));
            }
        }
        Resources resources = context.getResources();

        if (isADVANCED_FILTEREnter()) {
            // Slider indexes map through Filters.displacementValues, and the "0.0" rewrite below
            // matches the one in MySub_getSubTagList.
            String displacementmin = "" + Filters.displacementValues[filteUiBean.getPai_liang().getLeftIndex()];
            String displacementmax = "" + Filters.displacementValues[filteUiBean.getPai_liang().getRightIndex()];

            if (displacementmin.equals("0.0")) {
                displacementmin = "0";
            }
            if (displacementmax.equals("0.0")) {
                displacementmax = "0";
            }
            String displacement = "" + showConnectString(displacementmin, displacementmax, 3);

            String gearbox_type_index = "" + filteUiBean.getBian_su_xiang().getIndex();

            // Pai_liang, Bian_su_xiang, Seat_num, Yan_se, Fuel_type and Guo_bie are dereferenced
            // without null checks, so they must be set whenever the advanced flag is on.
            String seatnum = "" + Filters.seatNumValues[filteUiBean.getSeat_num().getIndex()];
            String color = filteUiBean.getYan_se().getText();
            String[] gearboxText = resources.getStringArray(R.array.filte_FuelType_text);
            String fueltype = gearboxText[Integer.parseInt("" + filteUiBean.getFuel_type().getIndex())];
            String[] countryText = resources.getStringArray(R.array.filte_GuoBie_text);
            String country = countryText[Integer.parseInt("" + filteUiBean.getGuo_bie().getIndex())];


            String structure = "";
            if (filteUiBean.getStructure() != null) {
                structure = filteUiBean.getStructure().getId();
            }

            String drivetype = "";
            if (filteUiBean.getDrivetype_name() != null) {
                drivetype = filteUiBean.getDrivetype_name().getId();
            }

            String isHotCar = "";
            if (filteUiBean.getHot_car() != null && 1 == filteUiBean.getHot_car().getIndex()) {
                isHotCar = "今日新上";
            }


            if (!category.equals("不限车型") && !category.equals("不限")) {
                tagList.add(new SubKeyValuePair(category, 5));
            }
            int gearbox_type = Integer.parseInt(gearbox_type_index);
            if (gearbox_type > 0) {
                String bianSuXiangText[] = resources.getStringArray(R.array.filte_BianSuXiang_text);
                String mBianSuXiang = bianSuXiangText[gearbox_type];
                tagList.add(new SubKeyValuePair(mBianSuXiang, 11));
            }

            //保障条件
            if (null != filteUiBean.getCarSourceType()) {
                // Source type 3 never adds a tag here, and source type 1 is skipped when the
                // quality type is 4, so "分期购" and "一成购" are not listed together.
                // Quality_query_type must be non-null whenever a source type is set.
                int carSourceType = filteUiBean.getCarSourceType().getIndex();
                int qualityQueryType = filteUiBean.getQuality_query_type().getIndex();
                String zhiBaoText = getZhiBaoText(carSourceType);
                if (!TextUtils.isEmpty(zhiBaoText) && carSourceType != 3 && !(carSourceType == 1 && qualityQueryType == 4)) {
                    tagList.add(new SubKeyValuePair(zhiBaoText, 4));
                }
            }

            if (null != filteUiBean.getQuality_query_type()) {//保障条件
                // Only quality indexes 2 and 4 add a tag, both with kind 20 and labelled through
                // getZhiBaoText.
                int big_zhiBao = filteUiBean.getQuality_query_type().getIndex();
                String big_zhiBaoText = getZhiBaoText(big_zhiBao);
                if (big_zhiBao == 2) {
                    tagList.add(new SubKeyValuePair(big_zhiBaoText, 20));
                }
                if (big_zhiBao == 4) {
                    tagList.add(new SubKeyValuePair(big_zhiBaoText, 20));
                }
            }


            //加入视频检测
            if (filteUiBean.getVideo_check() != null) {
                // Video check, three-day return, today discount and super value each add a tag at
                // exactly one index: 5, 7, 1 and 6 respectively.
                int video_check = filteUiBean.getVideo_check().getIndex();
                if (video_check == 5) {
                    tagList.add(new SubKeyValuePair("视频检测", 23));
                }
            }

            //三天无理由
            if (filteUiBean.getSantian() != null) {
                int santian = filteUiBean.getSantian().getIndex();
                if (santian == 7) {
                    tagList.add(new SubKeyValuePair("三天无理由", 27));
                }
            }

            //加入今日特惠
            if (filteUiBean.getToday_discount() != null){
                int todayTehui = filteUiBean.getToday_discount().getIndex();
                if (todayTehui == 1){
                    tagList.add(new SubKeyValuePair("今日特惠",28));
                }
            }

            //加入超值
            if (filteUiBean.getSuper_value() != null){
                int superValues = filteUiBean.getSuper_value().getIndex();
                if (superValues == 6){
                    tagList.add(new SubKeyValuePair("超值",24));
                }
            }

            if ("1".equals(local)) {
                tagList.add(new SubKeyValuePair("本地", 6));
            }
            // Age, mileage and displacement are skipped when they are empty or equal to their
            // no-limit text.
            if (!TextUtils.isEmpty(cheling) && !cheling.equals(connectStrArr[0][0])) {
                tagList.add(new SubKeyValuePair(cheling, 7));
            }
            if (!TextUtils.isEmpty(licheng) && !licheng.equals(connectStrArr[1][0])) {
                tagList.add(new SubKeyValuePair(licheng, 8));
            }
            if (!TextUtils.isEmpty(displacement) && !displacement.equals(connectStrArr[3][0])) {
                tagList.add(new SubKeyValuePair(displacement, 9));
            }

            if (!TextUtils.isEmpty(isHotCar) && !isHotCar.equals("不限")) {
                tagList.add(new SubKeyValuePair(isHotCar, 22));
            }

            if (null != filteUiBean.getEmission_standard()) {
                int emission_standardsIndex = filteUiBean.getEmission_standard().getIndex();
                // Index 0 adds no emission tag; other indexes read Filters.emissionTexts directly.
                if (emission_standardsIndex > 0) {

                    String emission_standard = Filters.emissionTexts[emission_standardsIndex];
                    tagList.add(new SubKeyValuePair(emission_standard, 10));
                }
            }

            if (!TextUtils.isEmpty(color) && !color.equals("不限")) {
                tagList.add(new SubKeyValuePair(color, 14));
            }
            if (!TextUtils.isEmpty(fueltype) && !fueltype.equals("不限")) {
                tagList.add(new SubKeyValuePair(fueltype, 16));
            }
            if (!TextUtils.isEmpty(country) && !country.equals("不限")) {
                tagList.add(new SubKeyValuePair(country, 13));
            }
            // Seat values come from Filters.seatNumValues, and "8" gets the same "7座以上" label as
            // in MySub_getSubTagList.
            if (!TextUtils.isEmpty(seatnum) && !seatnum.equals("0")) {
                String seatnums = "";
                if (seatnum.equals("8")) {
                    seatnums = "7座以上";
                    tagList.add(new SubKeyValuePair(seatnums, 15));
                } else {

                    tagList.add(new SubKeyValuePair(seatnum + "座", 15));
                }
            }
            if (null != filteUiBean.getCountry_type()) {
                int countryType = filteUiBean.getCountry_type().getIndex();
                if (countryType != 0) {
                    tagList.add(new SubKeyValuePair(Filters.countryTypeTexts[countryType], 12));
                }
            }

            // Structure ids other than "1" and "2" get an empty name from getStructureName and add
            // no tag.
            if (!TextUtils.isEmpty(structure) && !"0".equals(structure)) {
                //订阅结构
                String structName = getStructureName(structure);
                if (!TextUtils.isEmpty(structName)) {
                    tagList.add(new SubKeyValuePair(structName, 18));
                }
            }
            if (!TextUtils.isEmpty(drivetype) && !"0".equals(drivetype)) {
                tagList.add(new SubKeyValuePair(drivetype, 19));
            }
        }
        return tagList;
    }

    private String getStructureName(String structure) {
        if ("1".equals(structure)) {
            return "两厢轿车";
        } else if ("2".equals(structure)) {
            return "三厢轿车";
        }
        return "";
    }

    /**
     * Delegates without any city-specific handling, so both overloads return the same list.
     */
    public List<SubKeyValuePair> getSubTagList(FilteUIBean filteUiBean) {
        //获取当前的筛选项 filteUiBean

        return getSubTagListNoCityCheck(filteUiBean);
    }


    /**
     * Returns the raw Filters.emissionValues entry rather than a label, and empty text for index
     * 0.
     */
    private String getEmissionText(int emission_standard) {
        String emission_standardText = "";
        if (emission_standard != 0) {
            emission_standardText = Filters.emissionValues[emission_standard];
        }
        return emission_standardText;
    }


    /**
     * Formats a min/max pair for type 0 age, 1 mileage, 2 price or 3 displacement; the type
     * indexes both the unit array and connectStrArr. Max is capped first, then: both zero gives
     * row[0], only max zero gives min + row[1], only min zero gives max + row[2], else "min-max"
     * plus unit. For type 2, "5","60" gives "5万元以上", "0","20" gives "20万以下" and "3","10" gives
     * "3-10万元".
     */
    private String showConnectString(String minindex, String maxindex, int type) {
        String mString = "";
        String[] unit = new String[]{"年", "万公里", "万元", "L"};
        // Built from the raw maxindex; it survives only when neither bound is zero after capping.
        String mConnect = minindex + "-" + maxindex + unit[type];//拼接的字符串
        String max = limitMaxValue(type, maxindex);
        // The three conditional assignments are mutually exclusive, so at most one of them
        // replaces mConnect.
        mString = minindex.equals("0") && max.equals("0") ? connectStrArr[type][0] : mConnect;
        mString = !minindex.equals("0") && max.equals("0") ? minindex + connectStrArr[type][1] : mString;
        mString = minindex.equals("0") && !max.equals("0") ? max + connectStrArr[type][2] : mString;
        return mString;
    }

    /**
     * Age 6 and price 60 become "0", so showConnectString treats them as having no upper bound;
     * mileage and displacement maxima pass through unchanged.
     */
    private String limitMaxValue(int type, String maxindex) {
        String max = maxindex;
        if (type == 0 && maxindex.equals("6")) {
            max = "0";
        }
        if (type == 2 && maxindex.equals("60")) {
            max = "0";
        }
        return max;
    }


    public FilteUIBean getFilteUIBean() {
        return filteUIBean;
    }

    /**
     * Maps guarantee indexes 1 to 4 to their labels; any other index, including 0, yields empty
     * text.
     */
    private String getZhiBaoText(int index) {
        String zhiBaoText = "";
        switch (index) {
            case 1:
                zhiBaoText = "分期购";
                break;
            case 2:
                zhiBaoText = "全国购认证";
                break;
            case 3://个人车源
                zhiBaoText = "个人车源";
                break;
            case 4:
                zhiBaoText = "一成购";
                break;
        }
        return zhiBaoText;
    }


}
