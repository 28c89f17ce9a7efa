/*
 * Keeps one process-wide list of page events and reports page views. getCurrentEvent hands out the
 * open event, creating one when needed; trackPage names it, serializes it inside a session
 * wrapper, prunes unnamed events from the list, then reports the page JSON and the whole list, in
 * that order, under the class lock.
 */
package com.selvovel.u2market.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.selvovel.commonmodules.bean.PageEvent;
import com.selvovel.commonmodules.bean.PageSessionEvent;
import com.selvovel.commonmodules.bean.ParamsEvent;
import com.selvovel.commonmodules.utils.MD5Util;
import com.selvovel.modules.impl.U2MarketModuleImpl;
import com.selvovel.u2market.global.U2Global;

import java.util.ArrayList;
import java.util.List;

public class Analytics {

    // 最大上报事件个数，超过丢弃最早事件
    private static int maxEvents = 200;
    // 序号
    private static long sequence = 1;
    // session标志
    private static String sessionId;
    private List<PageEvent> events = new ArrayList<>();
    //Gson线程安全
    private final Gson gson = new Gson();

    private Analytics() {

    }

    private static class AnalyticsHolder {
        private static final Analytics INSTANCE = new Analytics();
    }

    public static Analytics getInstance() {
        return AnalyticsHolder.INSTANCE;
    }

    public PageEvent addEvent() {
        if (events.size() >= maxEvents) {
            // 丢弃最旧的事件
            events.remove(0);
        }

        events.add(new PageEvent());
        return events.get(events.size() - 1);
    }

    /**
     * The last event is reused only while it has no page yet; an empty list or a last event that
     * already names a page gets a new one appended.
     */
    public PageEvent getCurrentEvent() {
        if (events.size() == 0){
            return addEvent();
        }

        PageEvent pageEvent = events.get(events.size() - 1);

        if (!TextUtils.isEmpty(pageEvent.getPage())){
            return addEvent();
        }

        return pageEvent;
    }

    public void trackPage(String page) {

        PageEvent current = getCurrentEvent();
        current.page(page);

        if (current.getParams() == null) {
            current.params(new ParamsEvent());
        }

        // Created once per process as the MD5 of the user id followed by the current millis, then
        // reused by every later page.
        if (TextUtils.isEmpty(sessionId)){
            sessionId = MD5Util.md5(U2Global.userId + System.currentTimeMillis());
        }

        //page
        PageSessionEvent pageSessionEvent = new PageSessionEvent(sequence, sessionId, current);
        String pageJson = gson.toJson(pageSessionEvent);

        // Stops before the last element, the event just named; after a removal i is stepped back
        // so the item shifted into the freed slot is checked, so [A, blank, C] becomes [A, C].
        for (int i = 0; i < events.size() - 1; i++) {
            PageEvent pageEvent = events.get(i);
            // 异常page抛弃
            if (TextUtils.isEmpty(pageEvent.getPage())){
                events.remove(i);
                i--;
            }
        }

        //action
        String actionJson;
        actionJson = gson.toJson(events);

        synchronized (Analytics.class) {
            if (U2MarketModuleImpl.getStatXinModule() != null) {
                U2MarketModuleImpl.getStatXinModule().report(pageJson, null);
                U2MarketModuleImpl.getStatXinModule().report(null, actionJson);
            }
            sequence++;
        }
    }
}
