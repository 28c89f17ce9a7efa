/*
 * Accepts the IStatXinModule calls without sending anything, since every method body is empty.
 * onEvent forwards to sendEvent with an empty tag and an empty network tag, and sendEvent itself
 * does nothing, so even that path produces no report.
 */
package com.selvovel.xplan.detailcomponent.u2market.impl;

import com.selvovel.modules.service.mainmodule.IStatXinModule;

public class StatXinImpl implements IStatXinModule {

    public void sendEvent(String eventId, String url, String tag, String networkTag) {
    }

    @Override
    public void onPageEvent(String actionName, String url) {
    }

    @Override
    public void onEvent(String event, String cd) {
        sendEvent(event, cd, "", "");
    }

    @Override
    public void onEventDetail(String event, String cd, String cd2, String cd3, String cd4, boolean needDetailInfo) {
    }

    @Override
    public void onEventWithParams(String event, String clickParams, String pvParams, boolean needDetailInfo) {
    }

    @Override
    public void report(String pageJson, String actionJson) {
    }
}
