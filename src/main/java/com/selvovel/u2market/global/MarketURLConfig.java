package com.selvovel.u2market.global;

import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;

/**
 * 存放URL管理的类
 */
public class MarketURLConfig {

    /**
     * Every getter here calls getUrlConfigModule with no null check, unlike ImageLoader. The URL
     * config module must be registered before any getter runs, or a NullPointerException follows.
     */
    public static UrlBean getMarketUrl1() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBean();
    }

    public static UrlBean getMarketUrl2() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanBase();
    }

    public static UrlBean getMarketUrl3() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanCommon();
    }

    public static UrlBean getMarketUrl4() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanD2();
    }

    public static UrlBean getMarketUrl5() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanE2();
    }

    public static UrlBean getMarketUrl6() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanF2();
    }

    public static UrlBean getMarketUrl7() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanG2();
    }

    public static UrlBean getMarketUrl8() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanH2();
    }

    public static UrlBean getMarketUrl9() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanI2();
    }

    public static UrlBean getMarketUrl10() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanJ2();
    }

    public static UrlBean getMarketUrl11() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanK2();
    }

    public static UrlBean getMarketUrl12() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanL2();
    }

    public static UrlBean getMarketUrl13() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanM2();
    }

    /**
     * This getter and getMarketString28 return a String, not a UrlBean. Callers cannot treat the
     * numbered getters as one uniform series.
     */
    public static String getMarketString14() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlName();
    }

    public static UrlBean getMarketUrl15() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanO2();
    }

    public static UrlBean getMarketUrl16() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanP2();
    }

    public static UrlBean getMarketUrl17() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanQ2();
    }

    public static UrlBean getMarketUrl18() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanR2();
    }

    public static UrlBean getMarketUrl19() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanS2();
    }

    public static UrlBean getMarketUrl20() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanT2();
    }

    public static UrlBean getMarketUrl21() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanU2();
    }

    public static UrlBean getMarketUrl22() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanV2();
    }

    public static UrlBean getMarketUrl23() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanW2();
    }

    public static UrlBean getMarketUrl24() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanU();
    }

    /**
     * 根据key获得对应的URL
     *
     * @param mKey 要取出的URL对应的key
     * @return URL
     */
    public static String getMarketUrlByKey(String mKey) {
        // mKey is passed through unchanged. No local default applies when the key is unknown.
        return U2MarketModuleImpl.getUrlConfigModule().getUrlByKey(mKey);
    }

    public static UrlBean getMarketUrl25() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanX2();
    }

    public static UrlBean getMarketUrl26() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanY2();
    }

    public static UrlBean getMarketUrl27() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanZ2();
    }

    /**
     * This also returns a String; see getMarketString14.
     */
    public static String getMarketString28() {
        return U2MarketModuleImpl.getUrlConfigModule().getHostName();
    }

    public static UrlBean getMarketUrl29() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanB();
    }

    public static UrlBean getMarketUrl30() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanC();
    }

    public static UrlBean getMarketUrl31() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanZ();
    }

    public static UrlBean getMarketUrl32() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanAa();
    }

    public static UrlBean getMarketUrl33() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanD();
    }

    public static UrlBean getMarketUrl34() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanE();
    }

    public static UrlBean getMarketUrl35() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanF();
    }

    public static UrlBean getMarketUrl36() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanG();
    }

    public static UrlBean getMarketUrl37() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanH();
    }

    public static UrlBean getMarketUrl38() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanI();
    }

    public static UrlBean getMarketUrl39() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanJ();
    }

    public static UrlBean getMarketUrl40() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanK();
    }

    public static UrlBean getMarketUrl41() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanL();
    }

    public static UrlBean getMarketUrl42() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanM();
    }

    public static UrlBean getMarketUrl43() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanN();
    }


    public static UrlBean getMarketUrl44() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanO();
    }

    public static UrlBean getMarketUrl45() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanP();
    }

    public static UrlBean getMarketUrl46() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanQ();
    }

    public static UrlBean getMarketUrl47() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanR();
    }

    public static UrlBean getMarketUrl48() {
        return U2MarketModuleImpl.getUrlConfigModule().getUrlBeanS();
    }

}
