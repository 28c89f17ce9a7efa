/*
 * Base for the ad widgets. The constructor initialises DataConfig and then calls the subclass's
 * init, which must assign mContainer before any setViewHeight call. Subclasses fill mWidth and
 * mHeight, request ads and notify the two listener interfaces declared here.
 */
package com.selvovel.ads.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvovel.ads.data.DataConfig;

/**
 * 广告位控件基类
 * <p>
 * 自适应宽（默认）
 * 支持自定义高
 */
public abstract class XinAdsBase extends RelativeLayout {

    public final static String TAG = "XinAdsBase";

    protected Context mContext;
    protected View mContainer;

    protected int mWidth;
    protected int mHeight;

    protected OnAdShownListener mOnAdShownListener;
    protected OnAdClickListener mOnAdClickListener;

    public interface OnAdShownListener {
        void onAdShown(int count);

        void onNoAd();
    }

    public interface OnAdClickListener {
        void onAdClicked(String adId, String url, int rank);
    }

    public XinAdsBase(Context context) {
        this(context, null);
    }

    public XinAdsBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * init runs inside this constructor, before subclass field initialisers, so any subclass field
     * with an initialiser is still null or zero during init.
     */
    public XinAdsBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        DataConfig.init(context);
        init();
    }

    public void setViewHeight(int height) {
        this.mHeight = height;
        mContainer.getLayoutParams().height = mHeight;
        mContainer.requestLayout();
    }

    public void setViewHeight(float ratio) {
        // The height is a fraction of mWidth: a 1080 px width with ratio 0.5 gives 540, and while
        // mWidth is still 0 the result is 0.
        setViewHeight((int) (mWidth * ratio));
    }

    public int getViewHeight() {
        return mHeight;
    }

    public void setOnAdShownListener(OnAdShownListener mOnAdShownListener) {
        this.mOnAdShownListener = mOnAdShownListener;
    }

    public void setOnAdClickListener(OnAdClickListener mOnAdClickListener) {
        this.mOnAdClickListener = mOnAdClickListener;
    }

    protected abstract void init();

    public abstract void request();
}
