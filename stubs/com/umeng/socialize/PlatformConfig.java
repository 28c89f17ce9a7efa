// Stand-in for Umeng share (com.umeng.socialize, not served): keeps the WeChat app id that shares are sent under.
package com.umeng.socialize;

public class PlatformConfig {

    static String weixinAppId;

    /**
     * The secret serves WeChat login only, which the app does not use.
     */
    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }
}
