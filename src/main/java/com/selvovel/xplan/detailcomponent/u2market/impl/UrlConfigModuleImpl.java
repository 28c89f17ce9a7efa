package com.selvovel.xplan.detailcomponent.u2market.impl;

import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.service.mainmodule.IUrlConfigModule;
import com.selvovel.router.framework.IModuleManager;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;

public class UrlConfigModuleImpl implements IUrlConfigModule {

    private static IModuleManager moduleManager;

    public UrlConfigModuleImpl(IModuleManager moduleManager) {
        UrlConfigModuleImpl.moduleManager = moduleManager;
    }

    @Override
    public UrlBean getUrlBean() {
        return Global.urlConfig.getB2cEnquiryTimes();
    }

    @Override
    public UrlBean getUrlBeanBase() {
        return Global.urlConfig.getCarViewListCar();
    }

    @Override
    public UrlBean getUrlBeanCommon() {
        return Global.urlConfig.getB2cEnquirySave();
    }

    @Override
    public UrlBean getUrlBeanD2() {
        return Global.urlConfig.getCarListFootprint();
    }

    @Override
    public UrlBean getUrlBeanE2() {
        return Global.urlConfig.getCompareOldCarList();
    }

    @Override
    public UrlBean getUrlBeanF2() {
        return Global.urlConfig.getApiOutCall();
    }

    @Override
    public UrlBean getUrlBeanG2() {
        return Global.urlConfig.getPriceData();
    }

    @Override
    public UrlBean getUrlBeanH2() {
        return Global.urlConfig.getCrmTele();
    }

    @Override
    public UrlBean getUrlBeanI2() {
        return Global.urlConfig.getTeleLog();
    }

    @Override
    public UrlBean getUrlBeanJ2() {
        return Global.urlConfig.getCarDetailIconContent();
    }

    @Override
    public UrlBean getUrlBeanK2() {
        return Global.urlConfig.getCardetailView();
    }

    @Override
    public UrlBean getUrlBeanL2() {
        return Global.urlConfig.getReportView();
    }

    @Override
    public UrlBean getUrlBeanM2() {
        return Global.urlConfig.getCompareUrl();
    }

    @Override
    public String getUrlName() {
        return Global.urlConfig.getSelectPlanUrl();
    }

    @Override
    public UrlBean getUrlBeanO2() {
        return Global.urlConfig.getCarViewDelCar();
    }

    @Override
    public UrlBean getUrlBeanP2() {
        return Global.urlConfig.getHomeGuessYouLike();
    }

    @Override
    public UrlBean getUrlBeanQ2() {
        return Global.urlConfig.getCarSearch();
    }

    @Override
    public UrlBean getUrlBeanR2() {
        return Global.urlConfig.getChengnuo();
    }

    @Override
    public UrlBean getUrlBeanS2() {
        return Global.urlConfig.getSerieSimilarSeries();
    }

    @Override
    public UrlBean getUrlBeanT2() {
        return Global.urlConfig.getSearchGuideWord();
    }

    @Override
    public UrlBean getUrlBeanU2() {
        return Global.urlConfig.getActivityEntranceBuycar();
    }

    @Override
    public UrlBean getUrlBeanV2() {
        return Global.urlConfig.getSearchTip();
    }

    @Override
    public UrlBean getUrlBeanW2() {
        return Global.urlConfig.getSearchDealerTip();
    }

    @Override
    public String getUrlByKey(String urlName) {
        return Global.urlConfig.getQaDetailUrl(urlName);
    }

    @Override
    public UrlBean getUrlBeanX2() {
        return Global.urlConfig.getSearchHotKeywordSearch();
    }

    @Override
    public UrlBean getUrlBeanY2() {
        return Global.urlConfig.getQaHotSearch();
    }

    @Override
    public UrlBean getUrlBeanZ2() {
        return Global.urlConfig.getSubAdd();
    }

    @Override
    public String getHostName() {
        return Global.urlConfig.getMWebHost();
    }

    @Override
    public UrlBean getUrlBeanB() {
        return Global.urlConfig.getCarCheckLists();
    }

    @Override
    public UrlBean getUrlBeanC() {
        return Global.urlConfig.getPriceAnalysisDetail();
    }

    @Override
    public UrlBean getUrlBeanZ() {
        return Global.urlConfig.getSimilarList();
    }

    @Override
    public UrlBean getUrlBeanAa() {
        return Global.urlConfig.getTimeReport();
    }

    @Override
    public UrlBean getUrlBeanD() {
        return Global.urlConfig.getInspectorCarList();
    }

    @Override public UrlBean getUrlBeanE() {
        return Global.urlConfig.getInspectorInfo();
    }

    @Override public UrlBean getUrlBeanF() {
        return Global.urlConfig.getCommonActivate();
    }

    @Override public UrlBean getUrlBeanG() {
        return Global.urlConfig.getUserSendCode2();
    }

    @Override public UrlBean getUrlBeanH() {
        return Global.urlConfig.getCarReservationSubmit();
    }

    @Override public UrlBean getUrlBeanI() {
        return Global.urlConfig.getWishlistNums();
    }

    @Override public UrlBean getUrlBeanJ() {
        return Global.urlConfig.getCarReservationLikesCar();
    }

    @Override
    public UrlBean getUrlBeanK() {
        return Global.urlConfig.getCarReservationPlanList();
    }

    @Override
    public UrlBean getUrlBeanL() {
        return Global.urlConfig.getCarReservationNearCarlist();
    }

    @Override
    public UrlBean getUrlBeanM() {
        return Global.urlConfig.getB2cEnquiryCarBargain();
    }

    @Override
    public UrlBean getUrlBeanN() {
        return Global.urlConfig.getB2cEnquiryEditPhone();
    }

    @Override
    public UrlBean getUrlBeanO() {
        return Global.urlConfig.getB2cEnquirySaveSpace();
    }

    @Override
    public UrlBean getUrlBeanP() {
        return Global.urlConfig.getB2cEnquiryEditPhoneTrue();
    }

    @Override
    public UrlBean getUrlBeanQ() {
        return Global.urlConfig.getModeParamsView();
    }

    @Override
    public UrlBean getUrlBeanR() {
        return Global.urlConfig.getReportVideoDetail();
    }

    @Override
    public UrlBean getUrlBeanS() {
        return Global.urlConfig.getHomeConfigPlaceholder();
    }

    @Override
    public UrlBean getUrlBeanT() {
        return Global.urlConfig.getCarSearch();
    }

    @Override
    public UrlBean getUrlBeanU() {
        return Global.urlConfig.getQaSearchTips();
    }

    @Override
    public UrlBean getUrlBeanV() {
        return Global.urlConfig.getClientLogAdd();
    }

    @Override
    public UrlBean getUrlBeanW() {
        return Global.urlConfig.getCityViewAll();
    }


    @Override
    public UrlBean getUrlBeanX() {
        return Global.urlConfig.getBrandView();
    }

    @Override
    public UrlBean getUrlBeanY() {
        return Global.urlConfig.getBrandHot();
    }

    @Override
    public UrlBean getUrlBeanAb() {
        return Global.urlConfig.getSerieView();
    }

    @Override
    public UrlBean getHotBrandUrl() {
        return Global.urlConfig.getBrandHot();
    }

    @Override
    public UrlBean getAllBrandUrl() {
        return Global.urlConfig.getBrandView();
    }

    @Override
    public UrlBean getLastChooseUrl() {
        return Global.urlConfig.getCarSearch();
    }

    @Override
    public UrlBean getSerieUrl() {
        return Global.urlConfig.getSerieView();
    }

    @Override
    public UrlBean getMarketSerieUrl() {
        return Global.urlConfig.getSerieViewApi();
    }

    @Override
    public UrlBean getCityListUrl() {
        return Global.urlConfig.getCityViewAll();
    }
}
