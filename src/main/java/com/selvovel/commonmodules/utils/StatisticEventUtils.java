/*
 * Records an event ID through the registered statistics module, and silently does nothing when
 * none is registered.
 */
package com.selvovel.commonmodules.utils;

import android.content.Context;

import com.selvovel.modules.impl.CommonLibModuleImpl;

public class StatisticEventUtils {
    /**
     * 事件统计
     *
     * @param context
     * @param eventId
     */
    public static void recordEvent(Context context, String eventId) {
        if (CommonLibModuleImpl.getStatUmengModule() != null){
            CommonLibModuleImpl.getStatUmengModule().onEvent(context, eventId);
        }
    }
}
