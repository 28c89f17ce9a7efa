/*
 * Shows a full-screen splash ad. init inflates a hidden layout, then requests one screen-sized ad
 * from the server and queues a 2-second timeout on the Handler. If the response carries an ad with
 * an image, show loads that image with Glide. When the image is ready before the timeout, the view
 * becomes visible and a 3-second countdown starts. Empty responses, parse errors and the timeout
 * all report onNetTimeOut. Skip, a qualifying ad click and the timeout stop the timer and set it
 * to null, which also cancels the pending finish callback.
 */
package com.selvovel.ads.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.selvovel.ads.helper.CustomTimer;
import com.selvovel.ads.utils.ClickUtils;
import com.selvovel.ads.utils.DeviceUtils;
import com.selvovel.ads.utils.GsonUtils;
import com.selvovel.ads.utils.SignUtils;
import com.selvovel.ads.utils.ViewUtils;
import com.selvovel.httpLib.callback.UxinStringCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class XinAdsSplash extends XinAdsBase {

	private ImageView mIvAD;
	private TextView mTvCountdown;
	private TextView mTvLabel;

	private Handler mHandler;
	/**
	 * Set once the timeout message is handled; an image that finishes loading after this stays
	 * hidden.
	 */
	private boolean mIsTimeOut;
	private OnTimerActionListener mOnTimerActionListener;

	/**
	 * Counts 3000 ms in ticks of 1000 ms. The skip, click and timeout paths stop it and set the
	 * field to null, which keeps it from starting and cancels the pending finish callback.
	 */
	private CustomTimer mCustomTimer = new CustomTimer(3000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			// Shows the whole seconds left plus one: at 2500 ms left, 2500 / 1000 = 2, so the
			// label reads 3.
			mTvCountdown.setText("跳过 " + (1 + (millisUntilFinished / 1000)));
			// The last tick comes with under one second left. onTimerFinished is then scheduled
			// 800 ms later, and fires only if the timer was not stopped and nulled in between.
			if (millisUntilFinished / 1000 == 0) {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (mOnTimerActionListener != null && mCustomTimer != null) {
							mOnTimerActionListener.onTimerFinished();
						}
					}
				}, 800);
			}
		}

		// Finishing is driven from the last tick instead, so nothing happens here.
		@Override
		public void onFinish() {
		}
	};

	public XinAdsSplash(Context context) {
		super(context);
	}

	public XinAdsSplash(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XinAdsSplash(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void init() {
		// The view stays invisible until the ad image is ready, so a failed or late load never
		// shows an empty frame.
		mContainer = View.inflate(mContext, R.layout.layout_splash, this);
		mIvAD = (ImageView) mContainer.findViewById(R.id.iv_ad);
		mTvCountdown = (TextView) mContainer.findViewById(R.id.tv_countdown);
		mTvLabel = (TextView) mContainer.findViewById(R.id.tv_label);
		mContainer.setVisibility(INVISIBLE);
		mTvLabel.setVisibility(GONE);

		// Skipping acts only when a timer listener is set. The timer is stopped first so that the
		// delayed finish callback cannot follow the skip.
		mTvCountdown.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnTimerActionListener != null) {
					if (mCustomTimer != null) {
						mCustomTimer.stop();
						mCustomTimer = null;
					}
					mOnTimerActionListener.onSkipPressed();
				}
			}
		});

		// Bound to the looper of the thread that runs init. Message 0 is the single timeout
		// signal: request sends it delayed, and a bad response sends it at once.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						mIsTimeOut = true;
						if (mOnTimerActionListener != null) {
							mOnTimerActionListener.onNetTimeOut();
						}
						// Nulling the timer keeps a later image load from starting the countdown.
						if (mCustomTimer != null) {
							mCustomTimer.stop();
							mCustomTimer = null;
						}
						break;
					default:
						break;
				}
			}
		};

		// The request, and with it the 2 s timeout, starts as soon as the view is initialised.
		request();
	}

    @Override
    public void request() {
        // One impression sized to the full screen, using the splash tag and template ids from
        // DataConfig.
        List<ImpBean> impBeanArrayList = new ArrayList<>();
        int width = DeviceUtils.getScreenWidth(mContext);
        int height = DeviceUtils.getScreenHeight(mContext);
        impBeanArrayList.add(
                new ImpBean(
                        1,
                        DataConfig.adsSplashTagId,
                        new BannerBean(
                                width,
                                height
                        ),
                        2,
                        DataConfig.adsSplashTempId
                )
        );
        AdRequestBean adRequestBean = new AdRequestBean(impBeanArrayList);
        adRequestBean.getDevice().setIsboot(1);
        String json = GsonUtils.get().toJson(adRequestBean);
        // Parameters go into a sorted map, with a signature computed over the request JSON.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("AdRequest", json);
        params.put("sign", SignUtils.getSign(json));
        DataHelper.post(DataConfig.SERVER_URL + "/u2/meterial/get", params, new UxinStringCallback() {
            @Override
            public void onDoSuccess(String res) {
                try {
                    AdResponseBean adResponseBean = GsonUtils.get().fromJson(res, AdResponseBean.class);
                    List<AdBean> ad = adResponseBean.getData().getAd();
                    // When there is no ad, or the first ad has no first image, the splash ends at
                    // once: the pending delayed timeout is replaced by an immediate one.
                    if (ad == null || ad.size() < 1) {
                        if (mOnTimerActionListener != null && mHandler != null) {
                            mHandler.removeMessages(0);
                            mHandler.sendEmptyMessage(0);
                        }
                    } else {
                        List<AdmBean> adm = ad.get(0).getAdm();
                        if (adm == null || adm.size() < 1 || TextUtils.isEmpty(adm.get(0).getImg())) {
                            if (mOnTimerActionListener != null && mHandler != null) {
                                mHandler.removeMessages(0);
                                mHandler.sendEmptyMessage(0);
                            }
                        } else {
                            AdBean adBean = ad.get(0);
                            adBean.setRank(1);
                            show(adBean);
                        }
                    }
                } catch (Exception e) {
					// A parse failure, or a missing data object that throws, is handled like an
					// empty response.
					if (mOnTimerActionListener != null && mHandler != null) {
						mHandler.removeMessages(0);
						mHandler.sendEmptyMessage(0);
					}
                    e.printStackTrace();
                }
            }

            @Override
            public void onDoError(Throwable throwable) {
            }
        });
        // If no image is ready within 2000 ms, this message reports the timeout. onDoError does
        // nothing, so on a network error this message is what ends the wait.
        mHandler.sendEmptyMessageDelayed(0, 2000);
    }

	public void show(final AdBean adBean) {
		// Label visibility follows the ad's show_label value. The ad is passed to
		// DataHelper.onView as soon as show runs, before its image loads.
		ViewUtils.setVisibility(mTvLabel, adBean.getExt().getShow_label());
		DataHelper.onView(adBean);
		mIvAD.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Rapid repeated taps are dropped before anything is reported.
				if (ClickUtils.get().isFastClick()) {
					return;
				}
				DataHelper.onClick(adBean);
				if (mOnAdClickListener != null) {
					// The click goes to DataHelper whenever a tap gets past the fast-click check.
					// The timer stops and the listener is told only when both the ad id and the
					// landing URL are present; the last argument is always 0 here.
					if (!TextUtils.isEmpty(adBean.getAdid()) && !TextUtils.isEmpty(adBean.getLandingurl())) {
						if (mCustomTimer != null) {
							mCustomTimer.stop();
							mCustomTimer = null;
						}
						mOnAdClickListener.onAdClicked(adBean.getAdid(), adBean.getLandingurl(), 0);
					}
				}
			}
		});
		Glide.with(DataConfig.appContext)
			.load(adBean.getAdm().get(0).getImg())
			.listener(new RequestListener<String, GlideDrawable>() {
				@Override
				public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
					// A failed load leaves the pending timeout to end the splash.
					return false;
				}

				@Override
				public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
					// The image arrived, so the timeout is cancelled. If the timeout already
					// fired, the host has moved on and the view stays hidden.
					mHandler.removeMessages(0);
					if (mIsTimeOut) {
						return false;
					}
					mContainer.setVisibility(VISIBLE);
					if (mOnTimerActionListener != null) {
						mOnTimerActionListener.onAdShown();
					}
					mTvCountdown.setVisibility(VISIBLE);
					if (mCustomTimer != null) {
						mCustomTimer.start();
					}
					// Returning false lets Glide set the drawable into mIvAD as usual.
					return false;
				}
			})
			.dontAnimate()
			.into(mIvAD);
	}

	public void setOnTimerActionListener(OnTimerActionListener onTimerActionListener) {
		mOnTimerActionListener = onTimerActionListener;
	}

	/**
	 * Callbacks for the host: onAdShown when the image becomes visible, and onNetTimeOut,
	 * onTimerFinished or onSkipPressed to report how the splash ended.
	 */
	public interface OnTimerActionListener {

		void onAdShown();

		void onNetTimeOut();

		void onTimerFinished();

		void onSkipPressed();
	}
}
