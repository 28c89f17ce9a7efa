/*
 * ARouter provider contract through which callers trigger a refresh and hand over a city.
 */
package com.selvovel.xplan.routerservice;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.selvovel.xplan.commonbeans.car.CityBean;

public interface DetailService extends IProvider {
    void refresh();
    void setCity(CityBean cityBean);
}
