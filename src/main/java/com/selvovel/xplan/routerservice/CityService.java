/*
 * ARouter provider contract that holds a current city: the getters read its fields and setCity
 * replaces it.
 */
package com.selvovel.xplan.routerservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.selvovel.xplan.commonbeans.car.CityBean;

public interface CityService extends IProvider {
     String getCityName();
     String getCityCode();
     String getCityPinyin();
     String getCityArea();
     CityBean getCity();
     void setCity(CityBean cityBean);
}
