// Stand-in for Umeng share (com.umeng.socialize, not served): holds the share waiting for WeChat's answer.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    private SHARE_MEDIA pendingPlatform;
    private UMShareListener pendingListener;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * WeChat answers through WXCallbackActivity rather than an activity result, so nothing
     * waits here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Forgets the share in flight, so a closed page's listener is not called any more.
     */
    public void release() {
        pendingPlatform = null;
        pendingListener = null;
    }

    void waitForWeixin(SHARE_MEDIA platform, UMShareListener listener) {
        pendingPlatform = platform;
        pendingListener = listener;
    }

    /**
     * Reads WeChat's answer from the intent it opened WXCallbackActivity with, and passes it to
     * the listener of the share in flight, once.
     */
    public void handleWeixinIntent(Context context, Intent intent) {
        WXAPIFactory.createWXAPI(context, PlatformConfig.weixinAppId, false).handleIntent(intent,
                new IWXAPIEventHandler() {
                    @Override
                    public void onReq(BaseReq req) {
                    }

                    @Override
                    public void onResp(BaseResp resp) {
                        deliver(resp);
                    }
                });
    }

    private void deliver(BaseResp resp) {
        SHARE_MEDIA platform = pendingPlatform;
        UMShareListener listener = pendingListener;
        release();
        if (listener == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            listener.onResult(platform);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel(platform);
        } else {
            listener.onError(platform, new Throwable(resp.errStr));
        }
    }
}
