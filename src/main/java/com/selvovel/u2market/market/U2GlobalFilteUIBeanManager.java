/*
 * Edits one of two filter beans, chosen by filterType. The exact string "home_new_market" selects
 * the filter held by the app module from U2MarketModuleImpl. Any other value, including null,
 * selects CommonGlobal.filteUiBean. applyFilter resets the chosen bean to
 * FilterUtils.createDefaultFilter but carries over its pin_pai and che_xi entries. setCarAgeRange
 * writes two parsed integers into che_ling. applyRecommendSeries writes a series into che_xi, and
 * into pin_pai when the brand id is non-empty.
 */
package com.selvovel.u2market.market;

import android.text.TextUtils;

import com.selvovel.commonmodules.bean.RecommendSerieBean;
import com.selvovel.commonmodules.global.CommonGlobal;
import com.selvovel.modules.dependence.bean.ClickBean;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.global.U2Global;
import com.selvovel.u2market.utils.FilterUtils;

/**
 * App 市场内 filte Ui bean 管理
 */
public class U2GlobalFilteUIBeanManager {
    public void applyFilter(String filterType) {
        // The literal is compared first, so a null filterType takes the CommonGlobal branch
        // instead of throwing.
        if(!"home_new_market".equals(filterType)){
            //更新并不完全更新bean，部分数据需要保留
            ClickBean temp_pin_pai = CommonGlobal.filteUiBean.getPin_pai();
            ClickBean temp_che_xi = CommonGlobal.filteUiBean.getChe_xi();

            CommonGlobal.filteUiBean = FilterUtils.createDefaultFilter(U2Global.appContext);

            CommonGlobal.filteUiBean.setPin_pai(temp_pin_pai);
            CommonGlobal.filteUiBean.setChe_xi(temp_che_xi);
        }else {
            //在新市场内，更新并不完全更新bean，部分数据需要保留
            if(U2MarketModuleImpl.getU2AppModule().getFilter() != null){
                ClickBean temp_pin_pai = U2MarketModuleImpl.getU2AppModule().getFilter().getPin_pai();
                ClickBean temp_che_xi = U2MarketModuleImpl.getU2AppModule().getFilter().getChe_xi();

                U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));

                // This relies on getFilter returning the bean saveFilter just stored, so that the
                // kept brand and series land on the new default.
                U2MarketModuleImpl.getU2AppModule().getFilter().setPin_pai(temp_pin_pai);
                U2MarketModuleImpl.getU2AppModule().getFilter().setChe_xi(temp_che_xi);
            }else {
                // With no saved filter there is nothing to keep, so a plain default is saved.
                U2MarketModuleImpl.getU2AppModule().saveFilter(FilterUtils.createDefaultFilter(U2Global.appContext));
            }
        }
    }

    public void setCarAgeRange(String startAge,String endAge,String filterType) {
        // Both strings are parsed before either index is written. For example, "3" becomes 3,
        // while null or non-numeric text throws NumberFormatException and leaves che_ling
        // unchanged.
        int leftIndex = Integer.valueOf(startAge).intValue();
        int rightIndex = Integer.valueOf(endAge).intValue();

        // In the new-market branch, the module's filter must already exist, because che_ling is
        // reached through it with no null test.
        if(!"home_new_market".equals(filterType)){
            CommonGlobal.filteUiBean.che_ling.setLeftIndex( leftIndex );
            CommonGlobal.filteUiBean.che_ling.setRightIndex( rightIndex );
        }else {
            //在新市场内
            U2MarketModuleImpl.getU2AppModule().getFilter().che_ling.setLeftIndex( leftIndex );
            U2MarketModuleImpl.getU2AppModule().getFilter().che_ling.setRightIndex( rightIndex );
        }
    }

    public void applyRecommendSeries(RecommendSerieBean currentSeries,String filterType) {
        if(!"home_new_market".equals(filterType)){
            //判断品牌id是否存在
            if( !TextUtils.isEmpty(currentSeries.getBrand_id()) ){
                CommonGlobal.filteUiBean.pin_pai.setId( currentSeries.getBrand_id() );
            }
            //修改车系
            CommonGlobal.filteUiBean.che_xi.setId( currentSeries.getSeries_id() );
            CommonGlobal.filteUiBean.che_xi.setText( currentSeries.getSeries_name() );
        }else {
            if(!TextUtils.isEmpty(currentSeries.getBrand_id())){
                // This mirrors the CommonGlobal branch, and the module's filter must be non-null
                // here.
                U2MarketModuleImpl.getU2AppModule().getFilter().pin_pai.setId(currentSeries.getBrand_id());
            }
            U2MarketModuleImpl.getU2AppModule().getFilter().che_xi.setId(currentSeries.getSeries_id());
            U2MarketModuleImpl.getU2AppModule().getFilter().che_xi.setText(currentSeries.getSeries_name());
        }
    }
}
