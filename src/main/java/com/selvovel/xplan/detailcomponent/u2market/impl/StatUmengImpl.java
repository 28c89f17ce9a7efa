/*
 * Maps page start and end onto Umeng's session calls onResume and onPause. pageName is never
 * passed on, so no page is recorded by name, and onEvent drops every event.
 */
package com.selvovel.xplan.detailcomponent.u2market.impl;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.selvovel.modules.service.mainmodule.IStatUmengModule;

public class StatUmengImpl implements IStatUmengModule {

    @Override
    public void onPageStart(Context context, String pageName) {
        MobclickAgent.onResume(context);
    }

    @Override
    public void onPageEnd(Context context, String pageName) {
        MobclickAgent.onPause(context);
    }

    @Override
    public void onEvent(Context context, String eventId) {
    }
}
