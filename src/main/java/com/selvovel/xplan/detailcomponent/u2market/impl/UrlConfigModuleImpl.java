/*
 * Serves the market module's endpoint settings through the IUrlConfigModule interface by
 * forwarding every getter to the shared Global.urlConfig object. No method stores or changes a
 * value. Each one reads Global.urlConfig at the moment it is called, so that object must be set up
 * before any getter runs, and a replacement takes effect on the next call. Most getters return a
 * UrlBean, while the select-plan URL, the host name and key lookups return plain strings. Several
 * interface methods are aliases that resolve to the same configuration entry under a different
 * name.
 */
package com.selvovel.xplan.detailcomponent.u2market.impl;

import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.service.mainmodule.IUrlConfigModule;
import com.selvovel.router.framework.IModuleManager;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;

public class UrlConfigModuleImpl implements IUrlConfigModule {

    /**
     * Static, so every construction overwrites the one value shared by all instances, and the last
     * manager passed in is the one held.
     */
    private static IModuleManager moduleManager;

    /**
     * The constructor only records the manager; it does not touch Global.urlConfig, so building
     * this object does not require the configuration to be loaded yet.
     */
    public UrlConfigModuleImpl(IModuleManager moduleManager) {
        UrlConfigModuleImpl.moduleManager = moduleManager;
    }

    @Override
    public UrlBean getB2cEnquiryTimes() {
        // Nothing is cached: each call goes back to Global.urlConfig, and all the getters below
        // follow the same pattern.
        return Global.urlConfig.getB2cEnquiryTimes();
    }

    @Override
    public UrlBean getCarViewListCar() {
        return Global.urlConfig.getCarViewListCar();
    }

    @Override
    public UrlBean getB2cEnquirySave() {
        return Global.urlConfig.getB2cEnquirySave();
    }

    @Override
    public UrlBean getCarListFootprint() {
        return Global.urlConfig.getCarListFootprint();
    }

    @Override
    public UrlBean getCompareOldCarList() {
        return Global.urlConfig.getCompareOldCarList();
    }

    @Override
    public UrlBean getApiOutCall() {
        return Global.urlConfig.getApiOutCall();
    }

    @Override
    public UrlBean getPriceData() {
        return Global.urlConfig.getPriceData();
    }

    @Override
    public UrlBean getCrmTele() {
        return Global.urlConfig.getCrmTele();
    }

    @Override
    public UrlBean getTeleLog() {
        return Global.urlConfig.getTeleLog();
    }

    @Override
    public UrlBean getCarDetailIconContent() {
        return Global.urlConfig.getCarDetailIconContent();
    }

    @Override
    public UrlBean getCardetailView() {
        return Global.urlConfig.getCardetailView();
    }

    @Override
    public UrlBean getReportView() {
        return Global.urlConfig.getReportView();
    }

    @Override
    public UrlBean getCompareUrl() {
        return Global.urlConfig.getCompareUrl();
    }

    /**
     * Unlike its neighbours, this returns the raw URL string rather than a UrlBean.
     */
    @Override
    public String getSelectPlanUrl() {
        return Global.urlConfig.getSelectPlanUrl();
    }

    @Override
    public UrlBean getCarViewDelCar() {
        return Global.urlConfig.getCarViewDelCar();
    }

    @Override
    public UrlBean getHomeGuessYouLike() {
        return Global.urlConfig.getHomeGuessYouLike();
    }

    @Override
    public UrlBean getCarSearch() {
        return Global.urlConfig.getCarSearch();
    }

    @Override
    public UrlBean getChengnuo() {
        return Global.urlConfig.getChengnuo();
    }

    @Override
    public UrlBean getSerieSimilarSeries() {
        return Global.urlConfig.getSerieSimilarSeries();
    }

    @Override
    public UrlBean getSearchGuideWord() {
        return Global.urlConfig.getSearchGuideWord();
    }

    @Override
    public UrlBean getActivityEntranceBuycar() {
        return Global.urlConfig.getActivityEntranceBuycar();
    }

    @Override
    public UrlBean getSearchTip() {
        return Global.urlConfig.getSearchTip();
    }

    @Override
    public UrlBean getSearchDealerTip() {
        return Global.urlConfig.getSearchDealerTip();
    }

    /**
     * The caller's key is forwarded unchanged to getQaDetailUrl, so only keys that method knows
     * produce a URL.
     */
    @Override
    public String getUrlByKey(String urlName) {
        return Global.urlConfig.getQaDetailUrl(urlName);
    }

    @Override
    public UrlBean getSearchHotKeywordSearch() {
        return Global.urlConfig.getSearchHotKeywordSearch();
    }

    @Override
    public UrlBean getQaHotSearch() {
        return Global.urlConfig.getQaHotSearch();
    }

    @Override
    public UrlBean getSubAdd() {
        return Global.urlConfig.getSubAdd();
    }

    /**
     * The host comes from the configuration's m-web host entry, not from any UrlBean.
     */
    @Override
    public String getHostName() {
        return Global.urlConfig.getMWebHost();
    }

    @Override
    public UrlBean getCarCheckLists() {
        return Global.urlConfig.getCarCheckLists();
    }

    @Override
    public UrlBean getPriceAnalysisDetail() {
        return Global.urlConfig.getPriceAnalysisDetail();
    }

    @Override
    public UrlBean getSimilarList() {
        return Global.urlConfig.getSimilarList();
    }

    @Override
    public UrlBean getTimeReport() {
        return Global.urlConfig.getTimeReport();
    }

    @Override
    public UrlBean getInspectorCarList() {
        return Global.urlConfig.getInspectorCarList();
    }

    @Override public UrlBean getInspectorInfo() {
        return Global.urlConfig.getInspectorInfo();
    }

    @Override public UrlBean getCommonActivate() {
        return Global.urlConfig.getCommonActivate();
    }

    @Override public UrlBean getUserSendCode() {
        return Global.urlConfig.getUserSendCode();
    }

    @Override public UrlBean getCarReservationSubmit() {
        return Global.urlConfig.getCarReservationSubmit();
    }

    @Override public UrlBean getWishlistNums() {
        return Global.urlConfig.getWishlistNums();
    }

    @Override public UrlBean getCarReservationLikesCar() {
        return Global.urlConfig.getCarReservationLikesCar();
    }

    @Override
    public UrlBean getCarReservationPlanList() {
        return Global.urlConfig.getCarReservationPlanList();
    }

    @Override
    public UrlBean getCarReservationNearCarlist() {
        return Global.urlConfig.getCarReservationNearCarlist();
    }

    @Override
    public UrlBean getB2cEnquiryCarBargain() {
        return Global.urlConfig.getB2cEnquiryCarBargain();
    }

    @Override
    public UrlBean getB2cEnquiryEditPhone() {
        return Global.urlConfig.getB2cEnquiryEditPhone();
    }

    @Override
    public UrlBean getB2cEnquirySaveSpace() {
        return Global.urlConfig.getB2cEnquirySaveSpace();
    }

    @Override
    public UrlBean getB2cEnquiryEditPhoneTrue() {
        return Global.urlConfig.getB2cEnquiryEditPhoneTrue();
    }

    @Override
    public UrlBean getModeParamsView() {
        return Global.urlConfig.getModeParamsView();
    }

    @Override
    public UrlBean getReportVideoDetail() {
        return Global.urlConfig.getReportVideoDetail();
    }

    @Override
    public UrlBean getHomeConfigPlaceholder() {
        return Global.urlConfig.getHomeConfigPlaceholder();
    }

    /**
     * Resolves to the car-search entry, the same one that getCarSearch and getLastChooseUrl
     * return.
     */
    @Override
    public UrlBean getUrlBeanT() {
        return Global.urlConfig.getCarSearch();
    }

    @Override
    public UrlBean getQaSearchTips() {
        return Global.urlConfig.getQaSearchTips();
    }

    @Override
    public UrlBean getClientLogAdd() {
        return Global.urlConfig.getClientLogAdd();
    }

    @Override
    public UrlBean getCityViewAll() {
        return Global.urlConfig.getCityViewAll();
    }


    @Override
    public UrlBean getBrandView() {
        return Global.urlConfig.getBrandView();
    }

    @Override
    public UrlBean getBrandHot() {
        return Global.urlConfig.getBrandHot();
    }

    @Override
    public UrlBean getSerieView() {
        return Global.urlConfig.getSerieView();
    }

    @Override
    public UrlBean getHotBrandUrl() {
        // Alias of getBrandHot: both read the same configuration entry, so changing one changes
        // both.
        return Global.urlConfig.getBrandHot();
    }

    @Override
    public UrlBean getAllBrandUrl() {
        // Alias of getBrandView.
        return Global.urlConfig.getBrandView();
    }

    @Override
    public UrlBean getLastChooseUrl() {
        // Another alias of the car-search entry.
        return Global.urlConfig.getCarSearch();
    }

    @Override
    public UrlBean getSerieUrl() {
        // Alias of getSerieView.
        return Global.urlConfig.getSerieView();
    }

    @Override
    public UrlBean getMarketSerieUrl() {
        // Reads getSerieViewApi, a different entry from the getSerieView behind getSerieUrl. Keep
        // the two apart when editing.
        return Global.urlConfig.getSerieViewApi();
    }

    @Override
    public UrlBean getCityListUrl() {
        // Alias of getCityViewAll.
        return Global.urlConfig.getCityViewAll();
    }
}
