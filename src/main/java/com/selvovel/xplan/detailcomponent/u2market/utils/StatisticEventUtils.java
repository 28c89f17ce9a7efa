/*
 * Reports events and page timing to Umeng's MobclickAgent. reportEvent looks an event up in the
 * configured Global.umengEvents map and reports it under the configured point name, or under its
 * own id when it is not configured. The page helpers pair Umeng's page start and end calls with
 * its resume and pause calls.
 */
package com.selvovel.xplan.detailcomponent.u2market.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.selvovel.commonmodules.utils.ApkUtils;
import com.selvovel.xplan.detailcomponent.u2market.bean.JsonUmEventBean;
import com.selvovel.xplan.detailcomponent.u2market.global.Global;

public class StatisticEventUtils {

    public static void reportEvent(Context context, String eventId) {
        // Until the event map is loaded, nothing is reported.
        if (Global.umengEvents == null) {
            return;
        }
        JsonUmEventBean bean = Global.umengEvents.get(eventId);
        reportEventBean(context, eventId, bean);
        ensureEventBean(context, eventId, bean);
    }

    public static void reportEventBean(Context context, String eventId, JsonUmEventBean bean) {

        // Debuggable builds never send events.
        if (ApkUtils.isDebuggable(context)) {
            return;
        }
        if (bean != null) {
            // A configured event is reported under its point name; an unknown one falls back to
            // the raw eventId.
            MobclickAgent.onEvent(context, bean.getPoint());
        } else {
            MobclickAgent.onEvent(context, eventId);
        }
    }


    /**
     * 为未配置的事件构造默认bean
     */
    public static void ensureEventBean(Context context, String eventId, JsonUmEventBean bean) {
        if (bean == null) {
            bean = new JsonUmEventBean();
            bean.setIndex("1");
            bean.setDesc("无该event");
        }
    }

    public static void onPageResume(String id, Context mContext) {
        // The page start is recorded before the session resume.
        onPageStart(id,mContext);
        MobclickAgent.onResume(mContext);
    }

    public static void onPagePause(String id, Context mContext) {
        // The page end is recorded before the session pause, mirroring onPageResume.
        onPageEnd(id,mContext);
        MobclickAgent.onPause(mContext);
    }

    public static void onPageEnd(String id, Context mContext) {
        MobclickAgent.onPageEnd(id);
    }

    public static void onPageStart(String id, Context mContext) {
        MobclickAgent.onPageStart(id);
    }
}
