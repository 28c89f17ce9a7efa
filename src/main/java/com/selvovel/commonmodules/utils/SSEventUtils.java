/*
 * Forwards a tagged event to the stat module when one is registered; with no module the call does
 * nothing.
 */
package com.selvovel.commonmodules.utils;

import com.selvovel.modules.impl.CommonLibModuleImpl;

public class SSEventUtils {
    public static void sendEvent(String tag, String action, String pageId, boolean hash) {
        if (CommonLibModuleImpl.getStatXinModule() != null){
            CommonLibModuleImpl.getStatXinModule().onEventWithParams(tag, action, pageId, hash);
        }
    }
}
