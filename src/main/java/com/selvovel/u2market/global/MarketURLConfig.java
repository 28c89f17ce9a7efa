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
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl1();
    }

    public static UrlBean getMarketUrl2() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl2();
    }

    public static UrlBean getMarketUrl3() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl3();
    }

    public static UrlBean getMarketUrl4() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl4();
    }

    public static UrlBean getMarketUrl5() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl5();
    }

    public static UrlBean getMarketUrl6() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl6();
    }

    public static UrlBean getMarketUrl7() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl7();
    }

    public static UrlBean getMarketUrl8() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl8();
    }

    public static UrlBean getMarketUrl9() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl9();
    }

    public static UrlBean getMarketUrl10() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl10();
    }

    public static UrlBean getMarketUrl11() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl11();
    }

    public static UrlBean getMarketUrl12() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl12();
    }

    public static UrlBean getMarketUrl13() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl13();
    }

    /**
     * This getter and getMarketString28 return a String, not a UrlBean. Callers cannot treat the
     * numbered getters as one uniform series.
     */
    public static String getMarketString14() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketString14();
    }

    public static UrlBean getMarketUrl15() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl15();
    }

    public static UrlBean getMarketUrl16() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl16();
    }

    public static UrlBean getMarketUrl17() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl17();
    }

    public static UrlBean getMarketUrl18() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl18();
    }

    public static UrlBean getMarketUrl19() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl19();
    }

    public static UrlBean getMarketUrl20() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl20();
    }

    public static UrlBean getMarketUrl21() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl21();
    }

    public static UrlBean getMarketUrl22() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl22();
    }

    public static UrlBean getMarketUrl23() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl23();
    }

    public static UrlBean getMarketUrl24() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl24();
    }

    /**
     * 根据key获得对应的URL
     *
     * @param mKey 要取出的URL对应的key
     * @return URL
     */
    public static String getMarketUrlByKey(String mKey) {
        // mKey is passed through unchanged. No local default applies when the key is unknown.
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrlByKey(mKey);
    }

    public static UrlBean getMarketUrl25() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl25();
    }

    public static UrlBean getMarketUrl26() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl26();
    }

    public static UrlBean getMarketUrl27() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl27();
    }

    /**
     * This also returns a String; see getMarketString14.
     */
    public static String getMarketString28() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketString28();
    }

    public static UrlBean getMarketUrl29() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl29();
    }

    public static UrlBean getMarketUrl30() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl30();
    }

    public static UrlBean getMarketUrl31() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl31();
    }

    public static UrlBean getMarketUrl32() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl32();
    }

    public static UrlBean getMarketUrl33() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl33();
    }

    public static UrlBean getMarketUrl34() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl34();
    }

    public static UrlBean getMarketUrl35() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl35();
    }

    public static UrlBean getMarketUrl36() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl36();
    }

    public static UrlBean getMarketUrl37() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl37();
    }

    public static UrlBean getMarketUrl38() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl38();
    }

    public static UrlBean getMarketUrl39() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl39();
    }

    public static UrlBean getMarketUrl40() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl40();
    }

    public static UrlBean getMarketUrl41() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl41();
    }

    public static UrlBean getMarketUrl42() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl42();
    }

    public static UrlBean getMarketUrl43() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl43();
    }


    public static UrlBean getMarketUrl44() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl44();
    }

    public static UrlBean getMarketUrl45() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl45();
    }

    public static UrlBean getMarketUrl46() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl46();
    }

    public static UrlBean getMarketUrl47() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl47();
    }

    public static UrlBean getMarketUrl48() {
        return U2MarketModuleImpl.getUrlConfigModule().getMarketUrl48();
    }

}
