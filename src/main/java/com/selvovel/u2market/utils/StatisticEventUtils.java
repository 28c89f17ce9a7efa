/*
 * Forwards named events to the statistics module from U2MarketModuleImpl, doing nothing when that
 * module is null. onEvent, onEventOnly and logEvent each send the event once. onEventWithLog and
 * onEventAll first call one of those and then send again, so each of them delivers the same event
 * twice.
 */
package com.selvovel.u2market.utils;

import android.content.Context;

import com.selvovel.modules.impl.U2MarketModuleImpl;

public class StatisticEventUtils {
    public static void onEvent(Context context, String eventID) {
        if(U2MarketModuleImpl.getStatUmengModule()!=null) {
            U2MarketModuleImpl.getStatUmengModule().onEvent(context, eventID);
        }
    }

    /**
     * Both logEvent and the block below call onEvent, so one call here sends the event twice.
     */
    public static void onEventWithLog(String eventID, Context context) {
        logEvent(eventID, context);
        if(U2MarketModuleImpl.getStatUmengModule()!=null) {
            U2MarketModuleImpl.getStatUmengModule().onEvent(context, eventID);
        }
    }

    /**
     * Sends through onEventOnly and then again directly, so the event arrives twice.
     */
    public static void onEventAll(String eventID,Context context) {
        onEventOnly(eventID, context);
        if(U2MarketModuleImpl.getStatUmengModule()!=null) {
            U2MarketModuleImpl.getStatUmengModule().onEvent(context, eventID);
        }
    }

    public static void onEventOnly(String eventID,Context con){
        if(U2MarketModuleImpl.getStatUmengModule()!=null) {
            U2MarketModuleImpl.getStatUmengModule().onEvent(con, eventID);
        }
    }

    public static void logEvent(String eventID, Context context) {
        if(U2MarketModuleImpl.getStatUmengModule()!=null) {
            U2MarketModuleImpl.getStatUmengModule().onEvent(context,eventID);
        }
    }
}
