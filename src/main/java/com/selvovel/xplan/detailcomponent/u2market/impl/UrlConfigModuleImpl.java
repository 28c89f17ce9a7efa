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
        return Global.urlConfig.getUrlBean();
    }

    @Override
    public UrlBean getUrlBeanBase() {
        return Global.urlConfig.getUrlBeanBase();
    }

    @Override
    public UrlBean getUrlBeanCommon() {
        return Global.urlConfig.getUrlBeanCommon();
    }

    @Override
    public UrlBean getUrlBeanD2() {
        return Global.urlConfig.getUrlBeanD2();
    }

    @Override
    public UrlBean getUrlBeanE2() {
        return Global.urlConfig.getUrlBeanE2();
    }

    @Override
    public UrlBean getUrlBeanF2() {
        return Global.urlConfig.getUrlBeanF2();
    }

    @Override
    public UrlBean getUrlBeanG2() {
        return Global.urlConfig.getUrlBeanG2();
    }

    @Override
    public UrlBean getUrlBeanH2() {
        return Global.urlConfig.getUrlBeanH2();
    }

    @Override
    public UrlBean getUrlBeanI2() {
        return Global.urlConfig.getUrlBeanI2();
    }

    @Override
    public UrlBean getUrlBeanJ2() {
        return Global.urlConfig.getUrlBeanJ2();
    }

    @Override
    public UrlBean getUrlBeanK2() {
        return Global.urlConfig.getUrlBeanK2();
    }

    @Override
    public UrlBean getUrlBeanL2() {
        return Global.urlConfig.getUrlBeanL2();
    }

    @Override
    public UrlBean getUrlBeanM2() {
        return Global.urlConfig.getUrlBeanM2();
    }

    @Override
    public String getUrlName() {
        return Global.urlConfig.getUrlName();
    }

    @Override
    public UrlBean getUrlBeanO2() {
        return Global.urlConfig.getUrlBeanO2();
    }

    @Override
    public UrlBean getUrlBeanP2() {
        return Global.urlConfig.getUrlBeanP2();
    }

    @Override
    public UrlBean getUrlBeanQ2() {
        return Global.urlConfig.getUrlBeanQ2();
    }

    @Override
    public UrlBean getUrlBeanR2() {
        return Global.urlConfig.getUrlBeanR2();
    }

    @Override
    public UrlBean getUrlBeanS2() {
        return Global.urlConfig.getUrlBeanS2();
    }

    @Override
    public UrlBean getUrlBeanT2() {
        return Global.urlConfig.getUrlBeanT2();
    }

    @Override
    public UrlBean getUrlBeanU2() {
        return Global.urlConfig.getUrlBeanU2();
    }

    @Override
    public UrlBean getUrlBeanV2() {
        return Global.urlConfig.getUrlBeanV2();
    }

    @Override
    public UrlBean getUrlBeanW2() {
        return Global.urlConfig.getUrlBeanW2();
    }

    @Override
    public String getUrlByKey(String urlName) {
        return Global.urlConfig.getUrlByKey(urlName);
    }

    @Override
    public UrlBean getUrlBeanX2() {
        return Global.urlConfig.getUrlBeanX2();
    }

    @Override
    public UrlBean getUrlBeanY2() {
        return Global.urlConfig.getUrlBeanY2();
    }

    @Override
    public UrlBean getUrlBeanZ2() {
        return Global.urlConfig.getUrlBeanZ2();
    }

    @Override
    public String getHostName() {
        return Global.urlConfig.getHostName();
    }

    @Override
    public UrlBean getUrlBeanB() {
        return Global.urlConfig.getUrlBeanB();
    }

    @Override
    public UrlBean getUrlBeanC() {
        return Global.urlConfig.getUrlBeanC();
    }

    @Override
    public UrlBean getUrlBeanZ() {
        return Global.urlConfig.getUrlBeanZ();
    }

    @Override
    public UrlBean getUrlBeanAa() {
        return Global.urlConfig.getUrlBeanAa();
    }

    @Override
    public UrlBean getUrlBeanD() {
        return Global.urlConfig.getUrlBeanD();
    }

    @Override public UrlBean getUrlBeanE() {
        return Global.urlConfig.getUrlBeanE();
    }

    @Override public UrlBean getUrlBeanF() {
        return Global.urlConfig.getUrlBeanF();
    }

    @Override public UrlBean getUrlBeanG() {
        return Global.urlConfig.getUrlBeanG();
    }

    @Override public UrlBean getUrlBeanH() {
        return Global.urlConfig.getUrlBeanH();
    }

    @Override public UrlBean getUrlBeanI() {
        return Global.urlConfig.getUrlBeanI();
    }

    @Override public UrlBean getUrlBeanJ() {
        return Global.urlConfig.getUrlBeanJ();
    }

    @Override
    public UrlBean getUrlBeanK() {
        return Global.urlConfig.getUrlBeanK();
    }

    @Override
    public UrlBean getUrlBeanL() {
        return Global.urlConfig.getUrlBeanL();
    }

    @Override
    public UrlBean getUrlBeanM() {
        return Global.urlConfig.getUrlBeanM();
    }

    @Override
    public UrlBean getUrlBeanN() {
        return Global.urlConfig.getUrlBeanN();
    }

    @Override
    public UrlBean getUrlBeanO() {
        return Global.urlConfig.getUrlBeanO();
    }

    @Override
    public UrlBean getUrlBeanP() {
        return Global.urlConfig.getUrlBeanP();
    }

    @Override
    public UrlBean getUrlBeanQ() {
        return Global.urlConfig.getUrlBeanQ();
    }

    @Override
    public UrlBean getUrlBeanR() {
        return Global.urlConfig.getUrlBeanR();
    }

    @Override
    public UrlBean getUrlBeanS() {
        return Global.urlConfig.getUrlBeanS();
    }

    @Override
    public UrlBean getUrlBeanT() {
        return Global.urlConfig.getUrlBeanQ2();
    }

    @Override
    public UrlBean getUrlBeanU() {
        return Global.urlConfig.getUrlBeanU();
    }

    @Override
    public UrlBean getUrlBeanV() {
        return Global.urlConfig.getUrlBeanV();
    }

    @Override
    public UrlBean getUrlBeanW() {
        return Global.urlConfig.getUrlBeanW();
    }


    @Override
    public UrlBean getUrlBeanX() {
        return Global.urlConfig.getUrlBeanX();
    }

    @Override
    public UrlBean getUrlBeanY() {
        return Global.urlConfig.getUrlBeanY();
    }

    @Override
    public UrlBean getUrlBeanAb() {
        return Global.urlConfig.getUrlBeanAb();
    }
}
