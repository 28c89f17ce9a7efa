/*
 * Thin wrappers that build a new ShareManager for the given activity on each call and pass the
 * platform, content and result listener straight to it.
 */
package com.selvovel.xplan.utils;

import android.app.Activity;

import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.opensdk.share.ShareManager;
import com.selvovel.supportlib.opensdk.share.bean.SharePlatform;
import com.selvovel.supportlib.opensdk.share.interfaces.ThirdPartShareResultListener;
import com.selvovel.supportlib.opensdk.share.interfaces.WeiXinShareResultListener;
import com.selvovel.xplan.commonbeans.share.XplanShareInfo;

import java.util.List;

public class ShareUtil {

    /**
     * 三方分享
     */
    public static void share(Activity activity, SharePlatform sharePlatform, XplanShareInfo xplanShareInfo, ThirdPartShareResultListener listener) {
        new ShareManager(activity).shareThirdPartInfo(sharePlatform, xplanShareInfo, listener);
    }

    /**
     * 三方图片分享，图片为空时提示
     */
    public static void shareImage(Activity activity, SharePlatform sharePlatform, XplanShareInfo shareInfo, ThirdPartShareResultListener listener) {
        // A null shareInfo or shareImg shows a toast instead of sharing, and the listener is not
        // called in that case.
        if(shareInfo != null && shareInfo.shareImg != null) {
            new ShareManager(activity).shareThirdPartImage(sharePlatform, shareInfo.shareImg, listener);
        } else {
            ToastUtils.show("分享图片不能为空");
        }
    }

    /**
     * 微信多图分享
     */
    public static void shareImageList(Activity activity, SharePlatform sharePlatform, List<String> imgList, String position, WeiXinShareResultListener listener) {
        // imgList and position are passed through unchanged; no check is made here for a null or
        // empty list.
        new ShareManager(activity).shareWeixinImages(sharePlatform, imgList, position, listener);
    }

}
