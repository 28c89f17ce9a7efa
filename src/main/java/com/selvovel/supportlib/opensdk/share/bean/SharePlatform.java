package com.selvovel.supportlib.opensdk.share.bean;

/**
 * 分享-平台
 */
public enum SharePlatform {
    /**
     * Both helpers map only these two values. Any new value is rejected with a toast until they
     * handle it.
     */
    WEIXIN,         //对应微信好友
    WEIXIN_CIRCLE   //对应微信朋友圈
}
