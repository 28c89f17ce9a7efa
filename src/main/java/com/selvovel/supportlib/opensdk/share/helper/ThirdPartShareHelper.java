/*
 * Shares a web page or a single image through the social SDK. Both public methods convert the
 * SharePlatform to SHARE_MEDIA and the payload to a media object, stop after those conversions
 * show their toasts if either yields null, and otherwise build a ShareAction whose callback is a
 * MyShareListener. MyShareListener relays the SDK's start, result, error and cancel events to the
 * caller's listener, turning results and errors into messages.
 */
package com.selvovel.supportlib.opensdk.share.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.selvovel.supportlib.opensdk.share.bean.ShareInfo;
import com.selvovel.supportlib.opensdk.share.bean.SharePlatform;
import com.selvovel.supportlib.opensdk.share.interfaces.ThirdPartShareResultListener;

import java.io.File;

/**
 * 第三方分享帮助类
 */
public class ThirdPartShareHelper {

    /**
     * 分享文章
     *
     * @param act           Activity
     * @param sharePlatform 分享平台
     * @param shareInfo     分享的信息对象
     * @param listener      分享结果监听器
     */
    public void shareWebPage(Activity act, SharePlatform sharePlatform, ShareInfo shareInfo,
                             ThirdPartShareResultListener listener) {
        SHARE_MEDIA shareMedia = toShareMedia(act, sharePlatform);
        UMWeb umWeb = toUMWeb(act, shareInfo);
        // toUMWeb never returns null, so here only a null or unsupported platform stops the share,
        // without calling the listener.
        if (shareMedia == null || umWeb == null) {
            return;
        }
        new ShareAction(act).withMedia(umWeb).setPlatform(shareMedia).setCallback(new MyShareListener(listener)).share();
    }


    /**
     * 转成微信等平台类型
     */
    private SHARE_MEDIA toShareMedia(Context context, SharePlatform sharePlatform) {
        // Only WEIXIN and WEIXIN_CIRCLE map to a media type; anything else shows a toast and
        // returns null, which callers treat as stop.
        SHARE_MEDIA shareMedia = null;
        if (sharePlatform == null) {
            Toast.makeText(context, "分享平台不能为空", Toast.LENGTH_SHORT).show();
            return shareMedia;
        }
        if (SharePlatform.WEIXIN == sharePlatform) {
            shareMedia = SHARE_MEDIA.WEIXIN;
        } else if (SharePlatform.WEIXIN_CIRCLE == sharePlatform) {
            shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else {
            Toast.makeText(context, "分享平台不支持", Toast.LENGTH_SHORT).show();
        }
        return shareMedia;
    }

    /**
     * 转成图片类型
     */
    private UMImage toUMImage(Context context, Object image) {
        // Accepted types, checked in order: String, File, Integer (unboxed to int), Bitmap,
        // byte[]. For example a File passes as File, while a Long or Uri falls to the else branch,
        // gets a toast and returns null.
        UMImage umImage = null;
        if (image == null) {
            Toast.makeText(context, "分享图片不能为空", Toast.LENGTH_SHORT).show();
            return umImage;
        }
        if (image instanceof String) {
            umImage = new UMImage(context, (String) image);
        } else if (image instanceof File) {
            umImage = new UMImage(context, (File) image);
        } else if (image instanceof Integer) {
            umImage = new UMImage(context, ((Integer) image).intValue());
        } else if (image instanceof Bitmap) {
            umImage = new UMImage(context, (Bitmap) image);
        } else if (image instanceof byte[]) {
            umImage = new UMImage(context, (byte[]) image);
        } else {
            Toast.makeText(context, "分享图片格式不正确", Toast.LENGTH_SHORT).show();
        }
        return umImage;
    }


    /**
     * 转成文章类型
     */
    private UMWeb toUMWeb(Context context, ShareInfo shareInfo) {
        // Fields are copied as given; describe is set only when non-empty, so an empty or null
        // description leaves the description unset.
        UMWeb umWeb = new UMWeb(shareInfo.shareUrl);
        umWeb.setTitle(shareInfo.title);
        umWeb.setThumb(new UMImage(context, shareInfo.thumbImgUrl));
        if (!TextUtils.isEmpty(shareInfo.describe)) {
            umWeb.setDescription(shareInfo.describe);
        }
        return umWeb;
    }


    /**
     * 分享图片
     *
     * @param act           Activity
     * @param sharePlatform 分享平台
     * @param shareImg      图片数据 --支持String, File, int(资源ID)，Bitmap, byte[]
     * @param listener      分享结果回调监听
     */
    public void shareImage(Activity act, SharePlatform sharePlatform, Object shareImg, ThirdPartShareResultListener listener) {
        // Both conversions run before the check, so a null platform and a null image each show a
        // toast; the listener is not told.
        SHARE_MEDIA shareMedia = toShareMedia(act, sharePlatform);
        UMImage umImage = toUMImage(act, shareImg);
        if (shareMedia == null || umImage == null) {
            return;
        }
        new ShareAction(act).withMedia(umImage).setPlatform(shareMedia).setCallback(new MyShareListener(listener)).share();
    }


    /**
     * Inner class; one is made per share so each share reports to its own listener.
     */
    private class MyShareListener implements UMShareListener {
        private ThirdPartShareResultListener listener;

        public MyShareListener(ThirdPartShareResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (listener != null) {
                listener.onShareStart();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (listener != null) {
                // The SDK's result event is reported as success with a fixed message.
                listener.onShareSuccess("分享成功");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (listener != null) {
                // The throwable's message is appended to a fixed prefix; a null message appears as
                // the text null.
                listener.onShareError("分享失败：" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (listener != null) {
                listener.onShareCancel();
            }
        }

    }

}
