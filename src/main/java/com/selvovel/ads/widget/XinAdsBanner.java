/*
 * Shows one ad banner as wide as the screen. Construction inflates the layout hidden and at once
 * posts one ad request. A response whose first ad has an image then makes the view visible, sizes
 * it, reports the ad to DataHelper and loads the picture. DataConfig.source picks both the default
 * height ratio and which tag and template ids are requested. Results reach the host through the
 * listeners held by XinAdsBase, read when each callback runs, so a listener set after construction
 * still applies if it is set before the response is handled.
 */
package com.selvovel.ads.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selvovel.ads.R;
import com.selvovel.ads.bean.request.AdRequestBean;
import com.selvovel.ads.bean.request.BannerBean;
import com.selvovel.ads.bean.request.ImpBean;
import com.selvovel.ads.bean.response.AdBean;
import com.selvovel.ads.bean.response.AdResponseBean;
import com.selvovel.ads.bean.response.AdmBean;
import com.selvovel.ads.data.DataConfig;
import com.selvovel.ads.data.DataHelper;
import com.selvovel.ads.helper.ImageLogo;
import com.selvovel.ads.utils.ClickUtils;
import com.selvovel.ads.utils.DeviceUtils;
import com.selvovel.ads.utils.GsonUtils;
import com.selvovel.ads.utils.LogUtils;
import com.selvovel.ads.utils.SignUtils;
import com.selvovel.ads.utils.ViewUtils;
import com.selvovel.httpLib.callback.UxinStringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Banner广告位
 * <p>
 * 宽度为屏幕宽度，支持自定义高度
 */

public class XinAdsBanner extends XinAdsBase {
    private ImageView mIvBanner;
    private TextView mTvLabel;

    public XinAdsBanner(Context context) {
        super(context);
    }

    public XinAdsBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XinAdsBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {

        // This runs from the XinAdsBase constructor, so mHeight is still 0 here and the source
        // ratio applies; a later setViewHeight call replaces it. On a 1080 px screen, source "0"
        // gives 1080*280/750 = 403 and source "2" gives 1080*160/750 = 230 after integer division;
        // any other source leaves the height at 0.
        mWidth = DeviceUtils.getScreenWidth(mContext);
        if (mHeight == 0) {
            switch (DataConfig.source) {
                case "0":
                    mHeight = mWidth * 280 / 750;
                    break;
                case "2":
                    mHeight = mWidth * 160 / 750;
                    break;
                default:
                    break;
            }
        }

        // Inflating with this view as root attaches the layout and returns the root, so mContainer
        // is this widget and the sizes written in show land on its own layout params.
        mContainer = inflate(mContext, R.layout.layout_banner, this);
        mIvBanner = (ImageView) mContainer.findViewById(R.id.iv_banner);
        mTvLabel = (TextView) mContainer.findViewById(R.id.tv_label);

        // Everything stays GONE until show runs, so a slot with no ad takes no space.
        mContainer.setVisibility(View.GONE);
        mIvBanner.setVisibility(View.GONE);
        mTvLabel.setVisibility(View.GONE);

        request();
    }

    @Override
    public void request() {
        // 构建请求体
        List<ImpBean> implist = new ArrayList<>();
        // Each known source requests one impression at position 1; any other source sends an empty
        // impression list.
        switch (DataConfig.source) {
            case "0":
                implist
                        .add(new ImpBean(1, DataConfig.adsBannerNewCarTagId, new BannerBean(
                                750, 280), 2, DataConfig.adsBannerNewCarTempId));
                break;
            case "2":
                implist
                        .add(new ImpBean(1, DataConfig.adsBannerUsedCarTagId, new BannerBean(
                                750, 280), 2, DataConfig.adsBannerUsedCarTempId));
                break;
            default:
                break;
        }

        AdRequestBean adRequestBean = new AdRequestBean(implist);
        String json = GsonUtils.get().toJson(adRequestBean);
        TreeMap<String, String> paramMaps = new TreeMap<>();
        paramMaps.put("AdRequest", json);
        // The sign value is derived from the exact JSON string sent under AdRequest.
        paramMaps.put("sign", SignUtils.getSign(json));
        // 发送请求
        String url = DataConfig.SERVER_URL + "/u2/meterial/get";
        DataHelper.post(url, paramMaps, new UxinStringCallback() {
            @Override
            public void onDoError(Throwable ex) {
                if (null != mOnAdShownListener) {
                    mOnAdShownListener.onNoAd();
                }
            }

            @Override
            public void onDoSuccess(String xinResponse) {
                try {
                    // Only the first ad is considered; bad JSON, a null data object or any other
                    // exception falls into the catch and reports onNoAd, the same as an empty
                    // result.
                    AdResponseBean adResponseBean = GsonUtils.get().fromJson(xinResponse, AdResponseBean.class);
                    List<AdBean> ad = adResponseBean.getData().getAd();
                    if (null != ad && 1 <= ad.size()) {
                        List<AdmBean> adm = ad.get(0).getAdm();
                        if (null == adm || 1 > adm.size() || TextUtils.isEmpty(adm.get(0).getImg())) {
                            if (null != mOnAdShownListener) {
                                mOnAdShownListener.onNoAd();
                            }
                        } else {
                            // The ad is ranked 1 and shown before onAdShown fires, so the listener
                            // is told only after the view has been made visible.
                            AdBean adBean = ad.get(0);
                            adBean.setRank(1);
                            show(adBean);
                            if (null != mOnAdShownListener) {
                                mOnAdShownListener.onAdShown(1);
                            }
                        }
                    } else {
                        if (null != mOnAdShownListener) {
                            mOnAdShownListener.onNoAd();
                        }
                    }
                } catch (Exception e) {
                    LogUtils.printStackTrace(e);
                    if (null != mOnAdShownListener) {
                        mOnAdShownListener.onNoAd();
                    }
                }
            }
        });
    }

    /**
     * Called only after onDoSuccess has checked that the first adm entry has a non-empty image,
     * which the Glide load below reads.
     */
    private void show(final AdBean adBean) {

        // ViewUtils decides the label's visibility from the ad's show_label value; until then the
        // label stays hidden from init.
        ViewUtils.setVisibility(mTvLabel, adBean.getExt().getShow_label());

        mContainer.setVisibility(View.VISIBLE);
        mIvBanner.setVisibility(View.VISIBLE);

        // These writes need the widget to already have layout params from its parent: the width is
        // the screen width, and the height is whatever init or setViewHeight left in mHeight.
        mContainer.getLayoutParams().width = mWidth;
        mContainer.getLayoutParams().height = mHeight;

        // 2.展示console
        DataHelper.onView(adBean);

        // 3.获取点击console
        mIvBanner.setOnClickListener(new OnClickListener() {
            // A fast repeat click returns early and records nothing. Any other click goes to
            // DataHelper.onClick before the host listener is consulted.
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (ClickUtils.get().isFastClick()) {
                    return;
                }

                // 点击console
                DataHelper.onClick(adBean);

                // 回调点击事件
                if (null != mOnAdClickListener && !TextUtils.isEmpty(adBean.getAdid()) && !TextUtils.isEmpty(adBean.getLandingurl())) {
                    // The host callback fires only when both the ad id and the landing URL are
                    // non-empty, and it always passes 0 as the rank.
                    mOnAdClickListener.onAdClicked(adBean.getAdid(),
                            adBean.getLandingurl(), 0);
                }
            }
        });

        // 加载广告图片
        Glide.with(DataConfig.appContext).load(adBean.getAdm().get(0).getImg()).listener(new RequestListener<String, GlideDrawable>() {
            // Both methods return false, which keeps Glide's default handling so the target itself
            // receives the image or the error. The request uses the application context, so it
            // follows the application rather than an activity, and dontAnimate skips the fade-in.
            @Override
            public boolean onException(Exception e, String s, Target<GlideDrawable> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable glideDrawable, String s, Target<GlideDrawable> target, boolean b, boolean b1) {
                return false;
            }
        }).dontAnimate().into(new ImageLogo(mIvBanner));
    }
}
