package com.selvovel.modules.service.mainmodule;

import android.content.Context;

import com.selvovel.router.framework.IPluginModule;

/**
 * Both page calls take a pageName. A page stay is measured between a start and an end that use the
 * same name.
 */
public interface IStatUmengModule extends IPluginModule {

    /**
     * 友盟的自定义统计事件
     *
     * @param context context
     * @param eventId eventId
     */
    void onEvent(Context context, String eventId);

    /**
     * 统计页面开始
     *
     * @param context  context
     * @param pageName pageName
     */
    void onPageStart(Context context, String pageName);

    /**
     * 统计页面停留结束
     *
     * @param pageName pageName
     * @param context  context
     */
    void onPageEnd(Context context, String pageName);

}
