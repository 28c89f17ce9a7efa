/*
 * Supplies server endpoints to modules that look it up by the name IUrlConfigModule through an
 * IModuleManager, as CommonLibModuleImpl and U2MarketModuleImpl do. Most members return a UrlBean,
 * the type IU2HttpModule.request takes, so a caller can pass the result straight into a request
 * after checking it for null. Three members return plain strings instead: a URL looked up by key,
 * a plan URL already assembled, and the host name.
 */
package com.selvovel.modules.service.mainmodule;

import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.router.framework.IPluginModule;

/**
 * Each getter returns one configured endpoint as a UrlBean. The endpoint getters are named after
 * the URLConfig getter they return, except getUrlBeanT, which returns the same endpoint as
 * getCarSearch.
 */
public interface IUrlConfigModule extends IPluginModule {

    /**
     * 可能会为空，使用前对其进行处理
     */
     UrlBean getB2cEnquiryTimes();

     /**
      * Like getB2cEnquiryTimes, these are declared without a non-null guarantee. Check the result
      * before building a URL.
      */
     UrlBean getCarCheckLists();

     UrlBean getPriceAnalysisDetail();

     UrlBean getInspectorCarList();

     UrlBean getInspectorInfo();

     UrlBean getCommonActivate();

     UrlBean getUserSendCode();

     UrlBean getCarReservationSubmit();

     UrlBean getWishlistNums();

     UrlBean getCarReservationLikesCar();

     UrlBean getCarReservationPlanList();

     UrlBean getCarReservationNearCarlist();

     UrlBean getB2cEnquiryCarBargain();

     UrlBean getB2cEnquiryEditPhone();

     UrlBean getB2cEnquirySaveSpace();

     UrlBean getB2cEnquiryEditPhoneTrue();

     UrlBean getModeParamsView();

     UrlBean getReportVideoDetail();

     UrlBean getHomeConfigPlaceholder();

     UrlBean getUrlBeanT();

     UrlBean getQaSearchTips();

     UrlBean getClientLogAdd();

     UrlBean getCityViewAll();

     UrlBean getBrandView();

     UrlBean getBrandHot();

     UrlBean getSimilarList();

     UrlBean getTimeReport();

     UrlBean getSerieView();

     UrlBean getCarListFootprint();

     UrlBean getCompareOldCarList();

     UrlBean getApiOutCall();

     UrlBean getPriceData();

     UrlBean getCrmTele();

     UrlBean getTeleLog();

     UrlBean getCarDetailIconContent();

     UrlBean getCardetailView();

     UrlBean getReportView();

     UrlBean getCompareUrl();

     UrlBean getCarViewDelCar();

     UrlBean getHomeGuessYouLike();

     UrlBean getCarSearch();

     UrlBean getChengnuo();

     UrlBean getSerieSimilarSeries();

     UrlBean getSearchGuideWord();

     UrlBean getActivityEntranceBuycar();

     UrlBean getSearchTip();

     UrlBean getSearchDealerTip();

     UrlBean getSearchHotKeywordSearch();

     UrlBean getQaHotSearch();

     UrlBean getSubAdd();

     UrlBean getCarViewListCar();

     UrlBean getB2cEnquirySave();

    /**
     * 根据key获取相关的url (hostname 最后跳转页面将终端的加密url带上)
     */
     String getUrlByKey(String key);

    /**
     * 获取拼装的全部url，自己不进行拼装
     */
    String getSelectPlanUrl();

    /**
     * 获取域名
     */
    String getHostName();

    /**
     * Unlike the string getters just above, these return UrlBean values again, so they go to
     * IU2HttpModule.request rather than being used as URL strings.
     */
    UrlBean getHotBrandUrl();

    UrlBean getAllBrandUrl();

    UrlBean getLastChooseUrl();

    UrlBean getSerieUrl();

    UrlBean getMarketSerieUrl();

    UrlBean getCityListUrl();
}
