/*
 * Shows a swipeable, auto-advancing set of ad images in a ViewPager, with up to eight indicator
 * dots. Nothing is requested at construction. showAdOnLocation stores a location code and calls
 * request, which picks the height ratio and impression list for that code, posts the signed
 * request and hands every ad that has an image to show. show fills the adapter, reveals the
 * matching dots and starts a Handler loop that moves one page every 5 seconds; touches and window
 * attach or detach pause or resume that loop. Clicks go to the adapter's listener, not the base
 * field.
 */
package com.selvovel.ads.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.selvovel.ads.R;
import com.selvovel.ads.bean.request.AdRequestBean;
import com.selvovel.ads.bean.request.BannerBean;
import com.selvovel.ads.bean.request.ImpBean;
import com.selvovel.ads.bean.response.AdBean;
import com.selvovel.ads.bean.response.AdResponseBean;
import com.selvovel.ads.bean.response.AdmBean;
import com.selvovel.ads.data.DataConfig;
import com.selvovel.ads.data.DataHelper;
import com.selvovel.ads.helper.XinADCarouselAdapter;
import com.selvovel.ads.utils.DensityUtils;
import com.selvovel.ads.utils.DeviceUtils;
import com.selvovel.ads.utils.GsonUtils;
import com.selvovel.ads.utils.LogUtils;
import com.selvovel.ads.utils.SignUtils;
import com.selvovel.httpLib.callback.UxinStringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XinAdsCarousel extends XinAdsBase {
    private ViewPager mViewPager;
    private LinearLayout llDot;
    /**
     * The eight dot views in layout order; dot i marks ad i, so only the first mAdsCount of them
     * are made visible.
     */
    private List<View> viewDotList;
    private XinADCarouselAdapter mXinADCarouselAdapter;
    private int mAdsCount = 0;//广告的图片数量
    /**
     * Location code set by showAdOnLocation; request recognises 2, 3 and 4 and treats any other
     * value as having no impressions.
     */
    private int mAdsLocation;

    public XinAdsCarousel(Context context) {
        super(context);
    }

    public XinAdsCarousel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XinAdsCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void init() {
        mContainer = inflate(mContext, R.layout.layout_carousel, this);
        mViewPager = (ViewPager) mContainer.findViewById(R.id.viewpager);
        llDot = (LinearLayout) mContainer.findViewById(R.id.llDot);
        viewDotList = new ArrayList<View>();
        viewDotList.add((View) mContainer.findViewById(R.id.viewDot1));
        viewDotList.add((View) mContainer.findViewById(R.id.viewDot2));
        viewDotList.add((View) mContainer.findViewById(R.id.viewDot3));
        viewDotList.add((View) mContainer.findViewById(R.id.viewDot4));
        viewDotList.add((View) mContainer.findViewById(R.id.viewDot5));
        viewDotList.add((View) mContainer.findViewById(R.id.viewDot6));
        viewDotList.add((View) mContainer.findViewById(R.id.viewDot7));
        viewDotList.add((View) mContainer.findViewById(R.id.viewDot8));

        // The widget, the pager and every dot start GONE and take no space until show reveals
        // them.
        mContainer.setVisibility(GONE);
        mViewPager.setVisibility(GONE);
        for (int i = 0; i < viewDotList.size(); i++) {
            viewDotList.get(i).setVisibility(GONE);
        }

        // The adapter starts empty so the pager has an adapter before any response arrives; show
        // later fills it through setList.
        mXinADCarouselAdapter = new XinADCarouselAdapter(mContext, new ArrayList<AdBean>());
        mViewPager.setAdapter(mXinADCarouselAdapter);
        // mHandler is read when a touch happens, not when the listener is created. Dragging stops
        // auto-advance. Lifting or a cancelled gesture restarts it after 5 seconds unless a message
        // is already pending.
        mViewPager.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (mHandler != null && mHandler.hasMessages(0)) {
                            mHandler.removeMessages(0);// 去掉广告页面轮播
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        if (mHandler != null && !mHandler.hasMessages(0)) {
                            mHandler.sendEmptyMessageDelayed(0, 5000);// 继续广告页面轮播
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the ViewPager still handle the swipe itself.
                return false;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {

                // Dimensions and drawables are read again on every page change. Each dot gets a
                // fresh LayoutParams, so selected and normal dots differ only in width and
                // background.
                int selectWidth = DensityUtils.getPixel(R.dimen.ads_dot_width_selected);
                int normalWidth = DensityUtils.getPixel(R.dimen.ads_dot_width_normal);
                int height = DensityUtils.getPixel(R.dimen.ads_dot_height);
                int marginLeft = DensityUtils.getPixel(R.dimen.ads_dot_margin_left);
                Drawable selectWDrawable = getResources().getDrawable(R.drawable.shape_dot_selected);
                Drawable normalDrawable = getResources().getDrawable(R.drawable.shape_dot_normal);


                for (int i = 0; i < mAdsCount; i++) {
                    // The pager position is wrapped by mAdsCount: with 3 ads, page 7 selects dot 7
                    // % 3 = 1. When mAdsCount is 0 the loop body never runs, so the modulo is
                    // never evaluated.
                    if ((arg0 % mAdsCount) == i) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(selectWidth, height);
                        params.setMargins(marginLeft, 0, 0, 0);
                        viewDotList.get(i).setLayoutParams(params);
                        viewDotList.get(i).setBackgroundDrawable(selectWDrawable);
                    } else {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(normalWidth, height);
                        params.setMargins(marginLeft, 0, 0, 0);
                        viewDotList.get(i).setLayoutParams(params);
                        viewDotList.get(i).setBackgroundDrawable(normalDrawable);
                    }
                }
            }
        });
    }

    /**
     * This initialiser runs only after the XinAdsBase constructor has returned from init, so
     * mHandler is null throughout init. The Handler is bound to the looper of the thread that
     * builds the view. Each what == 0 message moves one page and queues the next, and callers
     * check for or clear queued messages first, so one message keeps the loop going.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (mViewPager != null) {
                    // Advances one page from the current one; the dots follow through
                    // onPageSelected.
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    // 继续延时5秒发handler消息，形成循环
                    mHandler.sendEmptyMessageDelayed(0, 5000);
                }
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop when the view returns to a window, but only if there is more than one
        // page and no step is already queued.
        if (mHandler != null && mXinADCarouselAdapter != null && mXinADCarouselAdapter.getCount() > 1
                && !mHandler.hasMessages(0)) {
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mHandler != null) {
            // Clearing the queued step stops auto-advance while the view is off the window.
            mHandler.removeMessages(0);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void request() {
        // 构建请求体
        List<ImpBean> impList = new ArrayList<ImpBean>();
        mWidth = DeviceUtils.getScreenWidth(mContext);

        // The height comes from the location ratio. On a 1080 px screen, location 2 gives
        // 1080*160/750 = 230, location 3 gives 1080*390/750 = 561 and location 4 gives
        // 1080*300/750 = 432.
        switch (mAdsLocation) {
            case 2:
                mHeight = mWidth * 160 / 750;//根据屏幕宽度来计算的高度
                BannerBean bannerBean0 = new BannerBean(750, 280);
                impList.add(new ImpBean(1, DataConfig.adsCarouselUsedCarMaicheTagId1, bannerBean0, 2,
                        DataConfig.adsCarouselUsedCarMaicheTempId1));
                impList.add(new ImpBean(2, DataConfig.adsCarouselUsedCarMaicheTagId2, bannerBean0, 2,
                        DataConfig.adsCarouselUsedCarMaicheTempId2));
                impList.add(new ImpBean(3, DataConfig.adsCarouselUsedCarMaicheTagId3, bannerBean0, 2,
                        DataConfig.adsCarouselUsedCarMaicheTempId3));
                llDot.setVisibility(VISIBLE);
                break;
            case 3:
                mHeight = mWidth * 390 / 750;//根据屏幕宽度来计算的高度
                // Location 3 sends a 0 by 0 banner size in its four impressions, unlike the 750 by
                // 280 size used for locations 2 and 4.
                BannerBean bannerBean1 = new BannerBean(0, 0);
                impList.add(new ImpBean(1, DataConfig.adsCarouselUsedCarBaodianTag1, bannerBean1, 2,
                        DataConfig.adsCarouselUsedCarBaodianTemp1));
                impList.add(new ImpBean(2, DataConfig.adsCarouselUsedCarBaodianTag2, bannerBean1, 2,
                        DataConfig.adsCarouselUsedCarBaodianTemp2));
                impList.add(new ImpBean(3, DataConfig.adsCarouselUsedCarBaodianTag3, bannerBean1, 2,
                        DataConfig.adsCarouselUsedCarBaodianTemp3));
                impList.add(new ImpBean(4, DataConfig.adsCarouselUsedCarBaodianTag4, bannerBean1, 2,
                        DataConfig.adsCarouselUsedCarBaodianTemp4));
                llDot.setVisibility(VISIBLE);
                break;
            case 4:
                mHeight = mWidth * 300 / 750;//根据屏幕宽度来计算的高度
                BannerBean bannerBean2 = new BannerBean(750, 280);
                impList.add(new ImpBean(1, DataConfig.adsCarouselNewCarKoubeiTagId1, bannerBean2, 2,
                        DataConfig.adsCarouselNewCarKoubeiTempId1));
                impList.add(new ImpBean(2, DataConfig.adsCarouselNewCarKoubeiTagId2, bannerBean2, 2,
                        DataConfig.adsCarouselNewCarKoubeiTempId2));
                impList.add(new ImpBean(3, DataConfig.adsCarouselNewCarKoubeiTagId3, bannerBean2, 2,
                        DataConfig.adsCarouselNewCarKoubeiTempId3));
                impList.add(new ImpBean(4, DataConfig.adsCarouselNewCarKoubeiTagId4, bannerBean2, 2,
                        DataConfig.adsCarouselNewCarKoubeiTempId4));
                impList.add(new ImpBean(5, DataConfig.adsCarouselNewCarKoubeiTagId5, bannerBean2, 2,
                        DataConfig.adsCarouselNewCarKoubeiTempId5));
                impList.add(new ImpBean(6, DataConfig.adsCarouselNewCarKoubeiTagId6, bannerBean2, 2,
                        DataConfig.adsCarouselNewCarKoubeiTempId6));
                impList.add(new ImpBean(7, DataConfig.adsCarouselNewCarKoubeiTagId7, bannerBean2, 2,
                        DataConfig.adsCarouselNewCarKoubeiTempId7));
                impList.add(new ImpBean(8, DataConfig.adsCarouselNewCarKoubeiTagId8, bannerBean2, 2,
                        DataConfig.adsCarouselNewCarKoubeiTempId8));
                // Location 4 asks for eight impressions, as many as there are dot views, but hides
                // the dot row.
                llDot.setVisibility(GONE);
                break;
            // An unknown location leaves mHeight as it was and sends an empty impression list.
            default:
                break;
        }

        AdRequestBean adRequestBean = new AdRequestBean(impList);
        String json = GsonUtils.get().toJson(adRequestBean);
        TreeMap<String, String> params = new TreeMap<String, String>();
        params.put("AdRequest", json);
        // The sign is derived from the exact JSON placed under AdRequest; the TreeMap keeps the
        // two keys in sorted order.
        params.put("sign", SignUtils.getSign(json));
        // 发送请求
        String url = DataConfig.SERVER_URL + "/u2/meterial/get";
        DataHelper.post(url, params, new UxinStringCallback() {
            @Override
            public void onDoError(Throwable ex) {
                if (null != mOnAdShownListener) {
                    mOnAdShownListener.onNoAd();
                }
            }

            @Override
            public void onDoSuccess(String xinResponse) {
                try {
                    AdResponseBean adResponseBean = GsonUtils.get().fromJson(xinResponse, AdResponseBean.class);
                    List<AdBean> ad = adResponseBean.getData().getAd();
                    List<AdBean> adsList = new ArrayList<AdBean>();
                    if (null != ad && 1 <= ad.size()) {
                        for (int i = 0; i < ad.size(); i++) {
                            AdBean adBean = ad.get(i);
                            List<AdmBean> adm = adBean.getAdm();
                            if (null != adm && 1 <= adm.size() && !TextUtils.isEmpty(adm.get(0).getImg())) {//过滤掉 空的 data
                                // For example, a response of valid, invalid, valid ads yields
                                // ranks 1 and 2.
                                adBean.setRank(adsList.size() + 1);//重新赋值，因为有可能返回的列表中有无效的对象
                                // DataHelper.onView runs for every kept ad as soon as the response
                                // is parsed, not when its page is first displayed.
                                DataHelper.onView(adBean);//打点
                                adsList.add(adBean);
                            }
                        }

                        if (adsList.size() >= 1) {//无论返回的ad有多少，只要有图源即展示
                            // show runs before onAdShown, which receives the count of kept ads
                            // rather than the count returned by the server.
                            show(adsList);
                            if (null != mOnAdShownListener) {
                                mOnAdShownListener.onAdShown(adsList.size());
                            }
                        } else {
                            if (null != mOnAdShownListener) {
                                mOnAdShownListener.onNoAd();
                            }
                        }
                    } else {
                        if (null != mOnAdShownListener) {
                            mOnAdShownListener.onNoAd();
                        }
                    }
                } catch (Exception e) {
                    // Bad JSON, a missing data object or any other exception ends in onNoAd, the
                    // same as an empty result.
                    LogUtils.printStackTrace(e);
                    if (null != mOnAdShownListener) {
                        mOnAdShownListener.onNoAd();
                    }
                }
            }
        });
    }

    /**
     * Ad i needs dot i, so the list must not hold more entries than the eight dot views.
     */
    private void show(List<AdBean> adList) {
        mAdsCount = adList.size();

        for (int i = 0; i < mAdsCount; i++) {
            viewDotList.get(i).setVisibility(VISIBLE);
        }

        mContainer.setVisibility(VISIBLE);
        mViewPager.setVisibility(VISIBLE);

        // The sizes go to this widget's own layout params, because inflate returned the root as
        // mContainer, so the location ratio replaces any earlier setViewHeight value.
        mContainer.getLayoutParams().width = mWidth;
        mContainer.getLayoutParams().height = mHeight;

        mXinADCarouselAdapter.setList(adList);

        // A single ad gets no auto-advance. Otherwise any queued step is cleared first, so
        // repeated responses keep only one timer, and the first move comes 5 seconds later.
        if (mXinADCarouselAdapter.getCount() > 1) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 5000);
        }
    }

    @Override
    public void setOnAdClickListener(OnAdClickListener mOnAdClickListener) {
        // The listener goes to the adapter, not the base field, so the base mOnAdClickListener
        // stays null here. A null argument is ignored and leaves the adapter untouched.
        if (null != mXinADCarouselAdapter && null != mOnAdClickListener)
            mXinADCarouselAdapter.setAdClickListener(mOnAdClickListener);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        // Extra listeners run alongside the internal one that moves the dots; a null argument is
        // ignored.
        if (null != onPageChangeListener)
            mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * 按广告位置请求并展示广告
     *
     * @param mAdsLocation 广告位置
     */
    public void showAdOnLocation(int mAdsLocation) {
        // The location must be stored before request, which reads it to choose the height and
        // impressions; each call sends a new request.
        this.mAdsLocation = mAdsLocation;
        request();
    }
}
