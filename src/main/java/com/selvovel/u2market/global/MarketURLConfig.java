/*
 * Static facade that forwards each endpoint lookup to the URL config module held by
 * U2MarketModuleImpl, so market code never holds that module itself. Most getters return a
 * UrlBean. getSelectPlanUrl, getMobileWebHost and getMarketUrlByKey return a String. No state is
 * kept here: each call fetches the module again through getUrlConfigModule and returns its value
 * unchanged.
 */
package com.selvovel.u2market.global;

import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;

/**
 * 存放URL管理的类
 */
public class MarketURLConfig {

    public static UrlBean getB2cEnquiryTimes() {
        // Unlike ImageLoader, no getter here tests the module for null. It must be registered
        // before the first call, or the call throws NullPointerException.
        return U2MarketModuleImpl.getUrlConfigModule().getB2cEnquiryTimes();
    }

    public static UrlBean getCarViewListCar() {
        // Getter names match the module's own methods one to one, except getMarketUrlByKey (module
        // getUrlByKey) and getMobileWebHost (module getHostName). A new endpoint must therefore be
        // added to the module before a getter can forward to it here.
        return U2MarketModuleImpl.getUrlConfigModule().getCarViewListCar();
    }

    public static UrlBean getB2cEnquirySave() {
        return U2MarketModuleImpl.getUrlConfigModule().getB2cEnquirySave();
    }

    public static UrlBean getCarListFootprint() {
        return U2MarketModuleImpl.getUrlConfigModule().getCarListFootprint();
    }

    public static UrlBean getCompareOldCarList() {
        return U2MarketModuleImpl.getUrlConfigModule().getCompareOldCarList();
    }

    public static UrlBean getApiOutCall() {
        return U2MarketModuleImpl.getUrlConfigModule().getApiOutCall();
    }

    public static UrlBean getPriceData() {
        return U2MarketModuleImpl.getUrlConfigModule().getPriceData();
    }

    public static UrlBean getCrmTele() {
        return U2MarketModuleImpl.getUrlConfigModule().getCrmTele();
    }

    public static UrlBean getTeleLog() {
        return U2MarketModuleImpl.getUrlConfigModule().getTeleLog();
    }

    public static UrlBean getCarDetailIconContent() {
        return U2MarketModuleImpl.getUrlConfigModule().getCarDetailIconContent();
    }

    public static UrlBean getCardetailView() {
        // Note the lowercase d in getCardetailView. It matches the module's method name, so a
        // rename must change both.
        return U2MarketModuleImpl.getUrlConfigModule().getCardetailView();
    }

    public static UrlBean getReportView() {
        return U2MarketModuleImpl.getUrlConfigModule().getReportView();
    }

    public static UrlBean getCompareUrl() {
        return U2MarketModuleImpl.getUrlConfigModule().getCompareUrl();
    }

    /**
     * This getter and getMobileWebHost return a String, not a UrlBean. Callers cannot treat the
     * getters here as one uniform series.
     */
    public static String getSelectPlanUrl() {
        return U2MarketModuleImpl.getUrlConfigModule().getSelectPlanUrl();
    }

    public static UrlBean getCarViewDelCar() {
        return U2MarketModuleImpl.getUrlConfigModule().getCarViewDelCar();
    }

    public static UrlBean getHomeGuessYouLike() {
        return U2MarketModuleImpl.getUrlConfigModule().getHomeGuessYouLike();
    }

    public static UrlBean getCarSearch() {
        return U2MarketModuleImpl.getUrlConfigModule().getCarSearch();
    }

    public static UrlBean getChengnuo() {
        // The name getChengnuo is kept exactly as the module declares it.
        return U2MarketModuleImpl.getUrlConfigModule().getChengnuo();
    }

    public static UrlBean getSerieSimilarSeries() {
        return U2MarketModuleImpl.getUrlConfigModule().getSerieSimilarSeries();
    }

    public static UrlBean getSearchGuideWord() {
        return U2MarketModuleImpl.getUrlConfigModule().getSearchGuideWord();
    }

    public static UrlBean getActivityEntranceBuycar() {
        return U2MarketModuleImpl.getUrlConfigModule().getActivityEntranceBuycar();
    }

    public static UrlBean getSearchTip() {
        return U2MarketModuleImpl.getUrlConfigModule().getSearchTip();
    }

    public static UrlBean getSearchDealerTip() {
        return U2MarketModuleImpl.getUrlConfigModule().getSearchDealerTip();
    }

    public static UrlBean getQaSearchTips() {
        return U2MarketModuleImpl.getUrlConfigModule().getQaSearchTips();
    }

    /**
     * 根据key获得对应的URL
     *
     * @param mKey 要取出的URL对应的key
     * @return URL
     */
    public static String getMarketUrlByKey(String mKey) {
        // The key is passed through as given. What a null or unknown key returns is decided by the
        // config module, not here.
        return U2MarketModuleImpl.getUrlConfigModule().getUrlByKey(mKey);
    }

    public static UrlBean getSearchHotKeywordSearch() {
        return U2MarketModuleImpl.getUrlConfigModule().getSearchHotKeywordSearch();
    }

    public static UrlBean getQaHotSearch() {
        return U2MarketModuleImpl.getUrlConfigModule().getQaHotSearch();
    }

    public static UrlBean getSubAdd() {
        return U2MarketModuleImpl.getUrlConfigModule().getSubAdd();
    }

    /**
     * This also returns a String; see getSelectPlanUrl.
     */
    public static String getMobileWebHost() {
        // Forwards to the module's getHostName. When tracing callers, search for that name on the
        // module side.
        return U2MarketModuleImpl.getUrlConfigModule().getHostName();
    }

    public static UrlBean getCarCheckLists() {
        return U2MarketModuleImpl.getUrlConfigModule().getCarCheckLists();
    }

    public static UrlBean getPriceAnalysisDetail() {
        return U2MarketModuleImpl.getUrlConfigModule().getPriceAnalysisDetail();
    }

    public static UrlBean getSimilarList() {
        return U2MarketModuleImpl.getUrlConfigModule().getSimilarList();
    }

    public static UrlBean getTimeReport() {
        return U2MarketModuleImpl.getUrlConfigModule().getTimeReport();
    }

    public static UrlBean getInspectorCarList() {
        return U2MarketModuleImpl.getUrlConfigModule().getInspectorCarList();
    }

    public static UrlBean getInspectorInfo() {
        return U2MarketModuleImpl.getUrlConfigModule().getInspectorInfo();
    }

    public static UrlBean getCommonActivate() {
        return U2MarketModuleImpl.getUrlConfigModule().getCommonActivate();
    }

    public static UrlBean getUserSendCode() {
        return U2MarketModuleImpl.getUrlConfigModule().getUserSendCode();
    }

    public static UrlBean getCarReservationSubmit() {
        return U2MarketModuleImpl.getUrlConfigModule().getCarReservationSubmit();
    }

    public static UrlBean getWishlistNums() {
        return U2MarketModuleImpl.getUrlConfigModule().getWishlistNums();
    }

    public static UrlBean getCarReservationLikesCar() {
        return U2MarketModuleImpl.getUrlConfigModule().getCarReservationLikesCar();
    }

    public static UrlBean getCarReservationPlanList() {
        return U2MarketModuleImpl.getUrlConfigModule().getCarReservationPlanList();
    }

    public static UrlBean getCarReservationNearCarlist() {
        return U2MarketModuleImpl.getUrlConfigModule().getCarReservationNearCarlist();
    }

    public static UrlBean getB2cEnquiryCarBargain() {
        return U2MarketModuleImpl.getUrlConfigModule().getB2cEnquiryCarBargain();
    }

    public static UrlBean getB2cEnquiryEditPhone() {
        // getB2cEnquiryEditPhone and getB2cEnquiryEditPhoneTrue are separate module methods. Each
        // returns its own UrlBean, so pick the one whose module method you mean.
        return U2MarketModuleImpl.getUrlConfigModule().getB2cEnquiryEditPhone();
    }


    public static UrlBean getB2cEnquirySaveSpace() {
        return U2MarketModuleImpl.getUrlConfigModule().getB2cEnquirySaveSpace();
    }

    public static UrlBean getB2cEnquiryEditPhoneTrue() {
        return U2MarketModuleImpl.getUrlConfigModule().getB2cEnquiryEditPhoneTrue();
    }

    public static UrlBean getModeParamsView() {
        return U2MarketModuleImpl.getUrlConfigModule().getModeParamsView();
    }

    public static UrlBean getReportVideoDetail() {
        return U2MarketModuleImpl.getUrlConfigModule().getReportVideoDetail();
    }

    public static UrlBean getHomeConfigPlaceholder() {
        // New getters follow the same pattern: one static method that returns the module's value
        // without caching it.
        return U2MarketModuleImpl.getUrlConfigModule().getHomeConfigPlaceholder();
    }

}
