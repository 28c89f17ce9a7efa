package com.selvovel.modules.service.mainmodule;

import com.selvovel.router.framework.IPluginModule;

/**
 * Four event shapes share one eventId space. onEventDetail adds vehicle and page-source IDs.
 * mustSend and isSendTimeStat are flags the implementation interprets.
 */
public interface IStatXinModule extends IPluginModule {

    /**
     * 自定义统计事件 (String 相同的参数)
     *
     * @param eventId eventId
     * @param param1  param1
     */
    void onEvent(String eventId, String param1);

    /**
     * 自定义统计事件 (类型、 key、value, 发送时间)
     *
     * @param eventId  eventId
     * @param key      key
     * @param value    value
     * @param isSendTimeStat 是否发送时间统计
     */
    void onEventWithParams(String eventId, String key, String value, boolean isSendTimeStat);

    /**
     * 自定义统计事件 (类型 事件名称  车源ID 页面来源ID  荐车引文)
     *
     * @param eventId    eventId
     * @param param1     param1
     * @param param2     param2
     * @param pageFromId pageFromId
     * @param autoLabel  autoLabel
     * @param mustSend   mustSend
     */
    void onEventDetail(String eventId, String param1, String param2, String pageFromId, String autoLabel, boolean mustSend);

    /**
     * 页面来源
     *
     * @param pageName pageName
     * @param extraTag extraTag
     */
    void onPageEvent(String pageName, String extraTag);

    /**
     * Reports a page record or an action record, each as JSON; the other one is null.
     */
    void report(String pageJson, String actionJson);
}
