package com.selvovel.supportlib.opensdk.share.interfaces;

/**
 * 微信分享授权结果的回调
 */
public interface WeiXinShareResultListener {

    /**
     * 分享开始回调
     */
    default void onShareStart() {
    }

    /**
     * 分享取消回调
     */
    void onShareCancel();

    /**
     * 分享错误回调
     */
    void onShareError(String error);

    /**
     * 分享成功回调
     */
    void onShareSuccess();
}
