package com.selvovel.modules.service.mainmodule;

import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.router.framework.IPluginModule;

/**
 * Each getter returns one configured endpoint as a UrlBean. Callers must use the exact getter for
 * their endpoint, because the getter names do not say which endpoint each one holds.
 */
public interface IUrlConfigModule extends IPluginModule {

    /**
     * 可能会为空，取整个app的 baseurl的时候对其进行处理
     */
     UrlBean getUrlBean();

     /**
      * Like getUrlBean, these are declared without a non-null guarantee. Check the result before
      * building a URL.
      */
     UrlBean getUrlBeanB();

     UrlBean getUrlBeanC();

     UrlBean getUrlBeanD();

     UrlBean getUrlBeanE();

     UrlBean getUrlBeanF();

     UrlBean getUrlBeanG();

     UrlBean getUrlBeanH();

     UrlBean getUrlBeanI();

     UrlBean getUrlBeanJ();

     UrlBean getUrlBeanK();

     UrlBean getUrlBeanL();

     UrlBean getUrlBeanM();

     UrlBean getUrlBeanN();

     UrlBean getUrlBeanO();

     UrlBean getUrlBeanP();

     UrlBean getUrlBeanQ();

     UrlBean getUrlBeanR();

     UrlBean getUrlBeanS();

     UrlBean getUrlBeanT();

     UrlBean getUrlBeanU();

     UrlBean getUrlBeanV();

     UrlBean getUrlBeanW();

     UrlBean getUrlBeanX();

     UrlBean getUrlBeanY();

     UrlBean getUrlBeanZ();

     UrlBean getUrlBeanAa();

     UrlBean getUrlBeanAb();

     UrlBean getUrlBeanD2();

     UrlBean getUrlBeanE2();

     UrlBean getUrlBeanF2();

     UrlBean getUrlBeanG2();

     UrlBean getUrlBeanH2();

     UrlBean getUrlBeanI2();

     UrlBean getUrlBeanJ2();

     UrlBean getUrlBeanK2();

     UrlBean getUrlBeanL2();

     UrlBean getUrlBeanM2();

     UrlBean getUrlBeanO2();

     UrlBean getUrlBeanP2();

     UrlBean getUrlBeanQ2();

     UrlBean getUrlBeanR2();

     UrlBean getUrlBeanS2();

     UrlBean getUrlBeanT2();

     UrlBean getUrlBeanU2();

     UrlBean getUrlBeanV2();

     UrlBean getUrlBeanW2();

     UrlBean getUrlBeanX2();

     UrlBean getUrlBeanY2();

     UrlBean getUrlBeanZ2();

     /**
      * Same rule as the other getters: a null return is possible, and the caller handles it.
      */
     UrlBean getUrlBeanBase();

     /**
      * Same rule as the other getters: a null return is possible, and the caller handles it.
      */
     UrlBean getUrlBeanCommon();

    /**
     * 根据key获取相关的url (hostname 最后跳转页面将终端的加密url带上)
     */
     String getUrlByKey(String key);

    /**
     * 获取拼装的全部url，自己不进行拼装
     */
    String getUrlName();

    /**
     * 获取域名
     */
    String getHostName();

    UrlBean getHotBrandUrl();

    UrlBean getAllBrandUrl();

    UrlBean getLastChooseUrl();

    UrlBean getSerieUrl();

    UrlBean getMarketSerieUrl();

    UrlBean getCityListUrl();
}
