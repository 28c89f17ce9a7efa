// Stand-in for Umeng share (com.umeng.socialize, not served): sends a web page or image to WeChat through the WeChat open SDK.
package com.umeng.socialize;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static final int THUMB_SIZE = 150;

    private final Activity activity;
    private UMWeb web;
    private UMImage image;
    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        this.image = null;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        this.web = null;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reports onStart, then either an error (WeChat missing, nothing to send, request refused) or
     * WeChat's answer later through UMShareAPI.
     */
    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        if (!isWeixinInstalled()) {
            fail("没有安装微信");
            return;
        }
        WXMediaMessage message = buildMessage();
        if (message == null) {
            fail("分享内容无法读取");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = platform == SHARE_MEDIA.WEIXIN_CIRCLE
                ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, PlatformConfig.weixinAppId, true);
        api.registerApp(PlatformConfig.weixinAppId);
        UMShareAPI.get(activity).waitForWeixin(platform, listener);
        if (!api.sendReq(req)) {
            UMShareAPI.get(activity).release();
            fail("微信未接受分享请求");
        }
    }

    private boolean isWeixinInstalled() {
        try {
            activity.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A web page goes as a link card (with a thumbnail when one can be read here); an image goes
     * as picture data. Null when there is nothing that can be sent.
     */
    private WXMediaMessage buildMessage() {
        if (web != null) {
            WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(web.getUrl()));
            message.title = web.getTitle();
            message.description = web.getDescription();
            Bitmap thumb = web.getThumb() == null ? null : web.getThumb().toBitmap();
            if (thumb != null) {
                message.setThumbImage(scaleToThumb(thumb));
            }
            return message;
        }
        Bitmap bitmap = image == null ? null : image.toBitmap();
        if (bitmap == null) {
            return null;
        }
        WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
        message.setThumbImage(scaleToThumb(bitmap));
        return message;
    }

    private static Bitmap scaleToThumb(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= THUMB_SIZE && height <= THUMB_SIZE) {
            return bitmap;
        }
        float scale = (float) THUMB_SIZE / Math.max(width, height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    private void fail(String message) {
        if (listener != null) {
            listener.onError(platform, new Throwable(message));
        }
    }
}
