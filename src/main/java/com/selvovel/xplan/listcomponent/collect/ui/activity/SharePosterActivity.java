/*
 * Builds a share poster screen: initData creates the view model, observes it and then requests
 * poster data for carId, and each successful result fills the header, report, test and QR code
 * views inside a scroll view. Saving captures the whole scroll view as a bitmap, writes it to the
 * gallery on a worker thread, stores the resulting path in imagePath, and posts a message whose
 * arg1 carries the requested action to MyHandler. The handler then reports the save result, or for
 * action 2 passes the saved file to the WEIXIN_CIRCLE share flow.
 */
package com.selvovel.xplan.listcomponent.collect.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.selvovel.httpLib.utils.TimeUtils;
import com.selvovel.support.coreutils.toast.ToastUtils;
import com.selvovel.supportlib.baseui.widget.CommonBackTitle;
import com.selvovel.supportlib.opensdk.share.bean.SharePlatform;
import com.selvovel.supportlib.opensdk.share.interfaces.ThirdPartShareResultListener;
import com.selvovel.xplan.commonbeans.collect.SharePosterInfo;
import com.selvovel.xplan.commonbeans.share.XplanShareInfo;
import com.selvovel.xplan.listcomponent.R;
import com.selvovel.xplan.listcomponent.collect.ui.widget.share.SharePosterCarReportView;
import com.selvovel.xplan.listcomponent.collect.ui.widget.share.SharePosterCarTestView;
import com.selvovel.xplan.listcomponent.collect.ui.widget.share.SharePosterHeaderView;
import com.selvovel.xplan.listcomponent.collect.ui.widget.share.SharePosterQrCodeView;
import com.selvovel.xplan.listcomponent.collect.viewmodule.ShareViewModule;
import com.selvovel.xplan.net.XplanCallBack;
import com.selvovel.xplan.ui.XplanBaseActivity;
import com.selvovel.xplan.utils.BitmapUtils;
import com.selvovel.xplan.utils.ShareUtil;

import java.io.File;
import java.util.HashMap;

/**
 * 分享海报页
 */
public class SharePosterActivity extends XplanBaseActivity {

    //车辆ID
    String carId;

    private CommonBackTitle titleBar;
    private ScrollView scrollView;

    private SharePosterHeaderView headerView;
    private SharePosterCarReportView carReportView;
    private SharePosterCarTestView carTestView;
    private SharePosterQrCodeView qrCodeView;

    /**
     * Created during field initialization with no looper argument, so it binds to the looper of
     * the thread constructing the activity; handleMessage therefore runs on that thread rather
     * than on the save thread.
     */
    private MyHandler handler = new MyHandler();
    private ShareViewModule viewModule;
    private TextView shareText;


    /**
     * Path of the last saved poster, or empty when saving failed; the save thread writes it just
     * before posting its message, and MyHandler and shareToWechatCircle read it.
     */
    String imagePath;

    // Lets the woven click listeners reach the private screenshot method
    static void startSaveScreenshot(SharePosterActivity activity, int action) {
        activity.saveScreenshot(action);
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_share_poster_activity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        titleBar = findViewById(R.id.title_view);
        //保存到本地
        titleBar.setRightContainerClickListener(new SharePosterActivity$SavePosterListener(this));
        scrollView = findViewById(R.id.scroll_view);
        headerView = findViewById(R.id.share_poster_header_view);
        carReportView = findViewById(R.id.share_poster_car_report_view);
        carTestView = findViewById(R.id.share_poster_car_test_view);
        qrCodeView = findViewById(R.id.share_poster_qr_code_view);

        shareText = findViewById(R.id.tv_share);
        shareText.setOnClickListener(new SharePosterActivity$SharePosterListener(this));
    }

    /**
     * 分享到微信朋友圈
     */
    void shareToWechatCircle() {
        XplanShareInfo xplanShareInfo = new XplanShareInfo();
        // Assumes imagePath is non-empty; MyHandler calls this only after checking that.
        File shareImgFile = new File(imagePath);
        xplanShareInfo.shareImg = shareImgFile;

        ShareUtil.share(this, SharePlatform.WEIXIN_CIRCLE, xplanShareInfo, new ThirdPartShareResultListener() {
            @Override
            public void onShareStart() {

            }

            @Override
            public void onShareSuccess(String s) {
                ToastUtils.show(R.string.share_success);
                // A successful share closes the poster page, while errors and cancels only show a
                // toast and leave the page open.
                finish();
            }

            @Override
            public void onShareError(String s) {
                ToastUtils.show(R.string.share_fail);
            }

            @Override
            public void onShareCancel() {
                ToastUtils.show(R.string.share_cancel);
            }

            @Override
            public void onShareResult(String s) {

            }
        });
    }

    // action 1 only saves the poster, action 2 saves it and then shares it
    private void saveScreenshot(final int action) {
        // The loading indicator stays visible until MyHandler handles the posted message, whose
        // first step is hideLoading.
        showLoading();
        //将scrollView转换为bitmap
        final Bitmap bitmap = BitmapUtils.captureScrollView(scrollView);
        new Thread() {
            @Override
            public void run() {
                // This local imagePath shadows the field; the file name is the current time in
                // yyyyMMdd_HHmmss form followed by .jpg.
                String imagePath = BitmapUtils.saveBitmapToGallery(SharePosterActivity.this, bitmap, TimeUtils.formatCurrentTime("yyyyMMdd_HHmmss") + ".jpg");
                Message message = Message.obtain();
                message.arg1 = action;
                // A null or empty result is stored as an empty string, so the handler can detect
                // failure with a single isEmpty check.
                if (!TextUtils.isEmpty(imagePath)) {
                    SharePosterActivity.this.imagePath = imagePath;
                } else {
                    SharePosterActivity.this.imagePath = "";
                }
                handler.sendMessage(message);
            }
        }.start();
    }

    @Override
    public void initData() {
        // Order matters: observeShareInfo creates viewModule, and requestShareInfo would
        // dereference a null viewModule if it ran first.
        observeShareInfo();
        requestShareInfo();
    }

    /**
     * 请求海报数据
     */
    private void requestShareInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("carid", carId);
        viewModule.loadSharePoster(params);
    }

    /**
     * 监听海报信息
     */
    private void observeShareInfo() {
        viewModule = createViewModel(ShareViewModule.class);

        // The TypeToken gives the view model the SharePosterInfo type to deliver, and onSuccess
        // passes each result to bindData.
        viewModule.getSingleLiveData((new TypeToken<SharePosterInfo>() {
        }).getType()).observe(this, new XplanCallBack<SharePosterInfo>() {
            @Override
            public void onSuccess(SharePosterInfo sharePosterInfo) {
                bindData(sharePosterInfo);
            }
        });
    }

    /**
     * 渲染数据
     *
     * @param sharePosterInfo 所需的海报数据
     */
    private void bindData(SharePosterInfo sharePosterInfo) {
        // A null result leaves every poster view unchanged.
        if (sharePosterInfo == null) {
            return;
        }

        headerView.setData(sharePosterInfo);
        carReportView.setData(sharePosterInfo);
        carTestView.setData(sharePosterInfo);
        // The QR code view receives only the share image field, while the other three views read
        // the whole info object.
        qrCodeView.setData(sharePosterInfo.getShare_img());
    }

    class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            hideLoading();
            // arg1 is the action passed to saveScreenshot; any value other than 1 or 2 only hides
            // the loading indicator.
            switch (msg.arg1) {
                case 1:
                    if (!TextUtils.isEmpty(imagePath)) {
                        ToastUtils.show(R.string.save_success);
                    } else {
                        ToastUtils.show(R.string.save_fail);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(imagePath)) {
                        // For action 2, a saved path starts the share; an empty path shows
                        // share_fail and the share flow is never opened.
                        shareToWechatCircle();
                    } else {
                        ToastUtils.show(R.string.share_fail);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
