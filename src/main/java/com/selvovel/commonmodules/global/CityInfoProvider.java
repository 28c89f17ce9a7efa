/*
 * Returns the CityView that SPUtils.getCityView reads for the given context; this class adds no
 * caching, checks or fallback of its own.
 */
package com.selvovel.commonmodules.global;

import android.content.Context;

import com.selvovel.commonmodules.utils.SPUtils;
import com.selvovel.modules.dependence.bean.CityView;

/**
 * 城市定位模块提供者
 */
public class CityInfoProvider {

    public static CityView getCityView(Context context) {
        //从SP中读取保存的城市
        return SPUtils.getCityView(context);
    }

}
