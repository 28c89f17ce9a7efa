/*
 * Renders the load-more footer of a pull-to-refresh list, made of a title, an arrow and a progress
 * image whose texts and visibility follow the refresh layout's state. The constructor fills seven
 * shared static texts once, then reads XML attributes for margins, sizes, drawables, text size and
 * colors. onStateChanged swaps the text and the arrow for each state. setNoMoreData sets a flag
 * that holds the footer on the nothing text. While that flag is set, onStateChanged,
 * onStartAnimator and onFinish leave the view as it is.
 */
package com.selvovel.xplan.ui.widget.refresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * 经典上拉加载底
 */

public class CommonClassicsFooter extends InternalClassics<CommonClassicsFooter> implements RefreshFooter {

    /**
     * These texts are static, so every footer in the process shares them. Each one stays null
     * until the first constructor fills it.
     */
    public static String pullingText = null;
    public static String releaseText = null;
    public static String loadingText = null;
    public static String refreshingText = null;
    public static String finishText = null;//上拉加载完成后的文案
    public static String failedText = null;
    public static String nothingText = null;

    protected boolean mNoMoreData = false;

    public CommonClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each text is loaded from resources only while it is still null. So the first footer's
        // context decides the strings, and any value assigned earlier is kept.
        if (pullingText == null)
            pullingText = context.getString(R.string.srl_footer_pulling);
        if (releaseText == null)
            releaseText = context.getString(R.string.srl_footer_release);
        if (loadingText == null)
            loadingText = context.getString(R.string.srl_footer_loading);
        if (refreshingText == null)
            refreshingText = context.getString(R.string.srl_footer_refreshing);
        if (finishText == null)
            finishText = context.getString(R.string.srl_footer_finish);
        if (failedText == null)
            failedText = context.getString(R.string.srl_footer_failed);
        if (nothingText == null)
            nothingText = context.getString(R.string.srl_footer_nothing);

        View thisView = this;
        ImageView arrowView = this.mArrowView;
        ImageView progressView = this.mProgressView;
        DensityUtil density = new DensityUtil();

        mTitleText.setTextColor(0xff666666);
        // In the layout editor preview the footer shows the loading text. At run time it starts on
        // the pulling text.
        mTitleText.setText(thisView.isInEditMode() ? loadingText : pullingText);

        @SuppressLint("CustomViewStyleable")
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // The arrow copies the progress right margin, so both share one value. It defaults to
        // density.dip2px(20) when the attribute is absent.
        lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlDrawableMarginRight, density.dip2px(20));
        lpArrow.rightMargin = lpProgress.rightMargin;
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.height);
        // srlDrawableSize is read after the arrow and progress sizes, with their results as
        // defaults, so when both are set the general size wins. When none is set, the existing
        // layout sizes are kept.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.height);

        mFinishDuration = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, mFinishDuration);
        // The attribute is used as an index into SpinnerStyle.values() and defaults to the current
        // style's ordinal, so it must be a valid ordinal.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal())];


        // A drawable given in attributes replaces the default. The new ArrowDrawable is only
        // created and stored in mArrowDrawable when no drawable is given.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableArrow)) {
            arrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableArrow));
        } else {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            arrowView.setImageDrawable(mArrowDrawable);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableProgress)) {
            progressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableProgress));
        } else {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            progressView.setImageDrawable(mProgressDrawable);
        }
        // An explicit title size is applied in pixels. Without one, setTextSize(16) uses the
        // TextView default unit, scaled pixels.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextSizeTitle)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlTextSizeTitle, DensityUtil.dp2px(16)));
        } else {
            mTitleText.setTextSize(16);
        }

        // Primary and accent colors are applied only when the attribute is present, so the 0
        // defaults are never used.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            setPrimaryColor(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            setAccentColor(ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
        }

        ta.recycle();
    }

    public CommonClassicsFooter(Context context) {
        this(context, null);
    }

    public CommonClassicsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 没有更多数据时不交给父类处理
     */
    @Override
    public void onStartAnimator(RefreshLayout footerView, int percent, int offset) {
        // While no-more-data is set, super.onStartAnimator is skipped, so the inherited handling never runs and
        // the nothing text stays in place.
        if(mNoMoreData)
            return;
       super.onStartAnimator(footerView, percent, offset);
    }

    /**
     * 结束加载
     *
     * @param layout
     * @param success 是否加载成功
     * @return
     */
    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // With no more data the footer returns 0 and skips the inherited finish handling, which
        // leaves the nothing text in place.
        if (mNoMoreData) {
            return 0;
        } else {
            // A failed load shows the failed text before super.onFinish runs. The super call's
            // return value is passed back unchanged.
            if (!success) {
                mTitleText.setText(failedText);
            }
            return super.onFinish(layout, success);
        }
    }

    /**
     * 仅在 FixedBehind 样式下设置颜色
     * @param colors
     */
    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // Colors are applied only when mSpinnerStyle is FixedBehind. In any other style the call does
        // nothing.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    /**
     * 设置是否没有更多数据
     *
     * @return 总是 true
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Only a real change touches the view, so repeated calls with the same value do nothing.
        // True hides the arrow and shows the nothing text. False restores the arrow and the
        // pulling text.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            View arrowView = mArrowView;
            if (noMoreData) {
                mTitleText.setText(nothingText);
                arrowView.setVisibility(GONE);
            } else {
                mTitleText.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        View arrowView = mArrowView;
        /*没有更多数据的状态，不改变界面文字*/
        if (!mNoMoreData) {
            // None has no break. It shows the arrow again and then falls through to PullUpToLoad,
            // which sets the pulling text and rotates the arrow to 180 degrees. States not listed
            // here leave the view unchanged.
            switch (newState) {
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    mTitleText.setText(pullingText);
                    arrowView.animate().rotation(180);
                    break;
                // Loading and LoadReleased hide the arrow, so only the progress image and the
                // loading text show.
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    mTitleText.setText(loadingText);
                    break;
                // ReleaseToLoad turns the arrow back to 0 degrees, opposite to the 180 used while
                // pulling, so the arrow flips as the drag crosses the release point.
                case ReleaseToLoad:
                    mTitleText.setText(releaseText);
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    mTitleText.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * This writes the static finishText, so the new text applies to every footer, not only this
     * one.
     */
    public void setLoadMoreFinishText(String text) {
        finishText = text;
    }
}
