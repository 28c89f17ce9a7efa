package com.selvovel.supportlib.opensdk.share.interfaces;

/**
 * 第三方分享的结果回调接口
 */
public interface ThirdPartShareResultListener {

    /**
     * 分享开始回调
     */
    default void onShareStart() {
    }

    /**
     * 分享取消回调
     */
    public void onShareCancel();

    /**
     * SDK产生的错误
     * @param error  错误信息
     */
    public void onShareError(String error);

    /**
     * 分享回调
     */
    public void onShareResult(String response);
    /**
     * 分享成功回调
     */
    public void onShareSuccess(String response);

}
