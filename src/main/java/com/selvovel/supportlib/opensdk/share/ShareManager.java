/*
 * Front for sharing from one activity. Each public method first checks that the com.tencent.mm app
 * is installed and, if not, shows a toast and returns without calling the listener; otherwise it
 * hands off to a fresh helper. Multi-image sharing goes through WeiXinShareHelper, which launches
 * the app by intent, while single images and web pages go through ThirdPartShareHelper and the
 * share SDK.
 */
package com.selvovel.supportlib.opensdk.share;

import android.app.Activity;
import android.widget.Toast;

import com.selvovel.supportlib.opensdk.share.bean.ShareInfo;
import com.selvovel.supportlib.opensdk.share.bean.SharePlatform;
import com.selvovel.supportlib.opensdk.share.helper.ThirdPartShareHelper;
import com.selvovel.supportlib.opensdk.share.helper.WeiXinShareHelper;
import com.selvovel.supportlib.opensdk.share.interfaces.ThirdPartShareResultListener;
import com.selvovel.supportlib.opensdk.share.interfaces.WeiXinShareResultListener;
import com.selvovel.supportlib.opensdk.share.util.ShareUtil;

import java.util.List;

/**
 * 第三方分享控制类
 */
public class ShareManager {

    /**
     * Held for the manager's lifetime and used both as the Context for install checks and toasts
     * and as the Activity that helpers launch from.
     */
    private Activity activity;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 分享图片-微信分享
     *
     * @param sharePlatform 分享到哪个平台(微信好友/微信朋友圈)
     * @param imageUris     需要分享的图片，是一个可扩展的集合，即可以同时分享多张图片
     * @param description   描述，可以为空，使用微信朋友圈时生效
     * @param listener      分享结果监听器
     */
    public void shareWeixinImages(SharePlatform sharePlatform,
                                  List<String> imageUris,
                                  String description,
                                  WeiXinShareResultListener listener) {
        //先判断微信有没有安装
        if (!ShareUtil.isAppInstalled(activity, "com.tencent.mm")) {
            Toast.makeText(activity, "没有安装微信，请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new helper per call; it has no fields, so nothing carries over between shares.
        WeiXinShareHelper weiXinShareHelper = new WeiXinShareHelper();
        weiXinShareHelper.shareImages(activity, sharePlatform, imageUris, description, listener);
    }


    /**
     * 分享图片-第三方SDK---已经封装好微信信息回调的
     *
     * @param sharePlatform 分享平台
     * @param imageUri      图片数据源
     * @param listener      微信-分享结果监听器
     */
    public void shareThirdPartImage(SharePlatform sharePlatform, Object imageUri, ThirdPartShareResultListener listener) {
        // Same install check as shareWeixinImages, so an absent app ends here before the platform
        // or image is validated.
        if (!ShareUtil.isAppInstalled(activity, "com.tencent.mm")) {
            Toast.makeText(activity, "没有安装微信，请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The helper validates platform and image; a null or unsupported value ends with a toast
        // and no listener callback.
        ThirdPartShareHelper thirdPartShareHelper = new ThirdPartShareHelper();
        thirdPartShareHelper.shareImage(activity, sharePlatform, imageUri, listener);
    }


    /**
     * 分享文章-第三方SDK---已经封装好微信信息回调的
     *
     * @param sharePlatform 分享平台
     * @param shareInfo     分享的信息
     * @param listener      微信-分享结果监听器
     */
    public void shareThirdPartInfo(SharePlatform sharePlatform, ShareInfo shareInfo, ThirdPartShareResultListener listener) {
        if (!ShareUtil.isAppInstalled(activity, "com.tencent.mm")) {
            Toast.makeText(activity, "没有安装微信，请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        ThirdPartShareHelper thirdPartShareHelper = new ThirdPartShareHelper();
        thirdPartShareHelper.shareWebPage(activity, sharePlatform, shareInfo, listener);
    }


}
