/*
 * Shows a share panel in a dialog pinned to the bottom of the screen and turns the panel's clicks
 * into share actions. Each call to show builds a fresh Dialog and SharePanel, wires the panel to
 * itemClickListener and slides it in. Each option handler first dismisses the dialog and then
 * checks the share info it needs. It then shares through ShareUtil or opens a poster or nine-grid
 * page through ARouter, and logs a click when shareType is 196. Share results arrive at
 * shareResultListener and are shown as toasts.
 */
package com.selvovel.xplan.ui.widget.share;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.opensdk.share.bean.SharePlatform;
import com.selvovel.supportlib.opensdk.share.interfaces.ThirdPartShareResultListener;
import com.selvovel.xplan.commonbeans.collect.ShareTypeInfo;
import com.selvovel.xplan.commonbeans.share.XplanShareInfo;
import com.selvovel.xplan.utils.ShareUtil;
import com.selvovel.xplan.utils.XStatisticManager;

public class ShareBottomDialog {

    private Activity activity;
    private XplanShareInfo shareInfo;
    private ShareTypeInfo shareType;
    private SharePanel panel;
    private Dialog dialog;

    public ShareBottomDialog(Activity act, ShareTypeInfo type, XplanShareInfo shareInfo) {
        activity = act;
        shareType = type;
        this.shareInfo = shareInfo;
    }

    public void show() {
        // A dialog still showing from an earlier call is dismissed before a new one replaces it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(activity);

        panel = new SharePanel(activity);
        panel.setShareType(shareType);
        panel.setShareItemClickListener(itemClickListener);
        dialog.setContentView(panel);

        Window w = dialog.getWindow();
        // The window sits at the bottom, spans the full width and is as tall as the panel. The
        // null background removes the window's default background behind the panel.
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        w.setBackgroundDrawable(null);
        dialog.show();

        slideInView(panel);
    }


    /**
     * This does nothing before show has created a dialog.
     */
    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    ShareItemClickListener itemClickListener = new ShareItemClickListener() {
        @Override
        public void onShareWeixin() {
            // The dialog is dismissed before the check, so a missing share URL closes the panel
            // and shows a toast instead of sharing.
            dismiss();
            if (shareInfo == null || TextUtils.isEmpty(shareInfo.shareUrl)) {
                ToastUtils.show("分享地址不能为空");
                return;
            }
            ShareUtil.share(activity, SharePlatform.WEIXIN, shareInfo, shareResultListener);
            // The click is logged only after a share has started, and only for shareType 196. The
            // last argument names the option, numbered 1 to 4 across the four handlers.
            if (shareInfo.shareType == 196) {
                XStatisticManager.trackClick(true, "x_5", "share_way_detail", "button", shareInfo.shareCode + "", "way", "1");
            }
        }

        @Override
        public void onShareWeixinCircle() {
            dismiss();
            if (shareInfo == null || TextUtils.isEmpty(shareInfo.shareUrl)) {
                ToastUtils.show("分享地址不能为空");
                return;
            }
            ShareUtil.share(activity, SharePlatform.WEIXIN_CIRCLE, shareInfo, shareResultListener);
            if (shareInfo.shareType == 196) {
                XStatisticManager.trackClick(true, "x_5", "share_way_detail", "button", shareInfo.shareCode + "", "way", "2");
            }
        }

        @Override
        public void onOpenPoster() {
            dismiss();
            // Poster and nine-grid pages need only carId, not shareUrl. The id is passed to the
            // route as the carid extra.
            if (shareInfo == null || TextUtils.isEmpty(shareInfo.carId)) {
                ToastUtils.show("分享车辆id不能为空");
                return;
            }
            ARouter.getInstance().build("/list/shareposter").withString("carid", shareInfo.carId).navigation();
            if (shareInfo.shareType == 196) {
                XStatisticManager.trackClick(true, "x_5", "share_way_detail", "button", shareInfo.shareCode + "", "way", "3");
            }
        }

        @Override
        public void onOpenNineGrid() {
            dismiss();
            if (shareInfo == null || TextUtils.isEmpty(shareInfo.carId)) {
                ToastUtils.show("分享车辆id不能为空");
                return;
            }
            ARouter.getInstance().build("/list/jiugongge").withString("carid", shareInfo.carId).navigation();
            if (shareInfo.shareType == 196) {
                XStatisticManager.trackClick(true, "x_5", "share_way_detail", "button", shareInfo.shareCode + "", "way", "4");
            }
        }

        @Override
        public void onCancel() {
            dismiss();
        }
    };

    /**
     * Error, success and result messages are all shown as short toasts, and a cancelled share
     * shows nothing.
     */
    ThirdPartShareResultListener shareResultListener = new ThirdPartShareResultListener() {
        @Override
        public void onShareError(String message) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onShareSuccess(String message) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onShareResult(String message) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onShareCancel() {

        }
    };

    public void slideInView(final View v) {
        // The panel moves from one full height of itself below its place up to its place, so it
        // slides up from the bottom edge.
        Animation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF,
                0.0f);
        // The slide lasts 200 ms, and fill-after keeps the panel at its final position when the
        // animation ends.
        mShowAction.setDuration(200);
        mShowAction.setFillAfter(true);
        mShowAction.setFillEnabled(true);
        v.startAnimation(mShowAction);
    }
}
