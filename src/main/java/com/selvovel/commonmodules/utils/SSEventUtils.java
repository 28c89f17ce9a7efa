package com.selvovel.commonmodules.utils;

import com.selvovel.modules.impl.CommonLibModuleImpl;

public class SSEventUtils {
    /**
     * The event is dropped without error when the stat module is absent.
     */
    public static void sendEvent(String impleName, String str, String str2, boolean hasSeperate) {
        if (CommonLibModuleImpl.getStatXinModule() != null){
            CommonLibModuleImpl.getStatXinModule().onEventWithParams(impleName, str, str2, hasSeperate);
        }
    }
}
