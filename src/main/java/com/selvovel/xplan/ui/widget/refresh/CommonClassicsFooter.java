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
     * These texts are static, so every footer instance shares them, and a change made through one
     * footer is seen by all of them.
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

        // Only texts that are still null are loaded from resources. A value set in code or by an
        // earlier footer is kept.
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
        ImageView arrowView = this.p;
        ImageView progressView = this.q;
        DensityUtil density = new DensityUtil();

        o.setTextColor(0xff666666);
        // The layout editor previews the loading text. At runtime the footer starts with the
        // pulling text.
        o.setText(thisView.isInEditMode() ? loadingText : pullingText);

        @SuppressLint("CustomViewStyleable")
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);

        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();
        // The arrow copies the progress right margin, so both share one value. It defaults to
        // density.b(20) when the attribute is absent.
        lpProgress.rightMargin = ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlDrawableMarginRight, density.b(20));
        lpArrow.rightMargin = lpProgress.rightMargin;
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableArrowSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableProgressSize, lpProgress.height);
        // srlDrawableSize is read after the per-drawable sizes, so it wins when both are set.
        // Absent attributes keep the previous width and height.
        lpArrow.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(R.styleable.ClassicsFooter_srlDrawableSize, lpProgress.height);

        y = ta.getInt(R.styleable.ClassicsFooter_srlFinishDuration, y);
        // The attribute is used as an index into SpinnerStyle.values(). A value outside that range
        // throws ArrayIndexOutOfBoundsException.
        ac = SpinnerStyle.values()[ta.getInt(R.styleable.ClassicsFooter_srlClassicsSpinnerStyle, ac.ordinal())];


        // A drawable given in attributes replaces the default. The new ArrowDrawable is only
        // created and stored in t when no drawable is given.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableArrow)) {
            arrowView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableArrow));
        } else {
            t = new ArrowDrawable();
            t.c(0xff666666);
            arrowView.setImageDrawable(t);
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlDrawableProgress)) {
            progressView.setImageDrawable(ta.getDrawable(R.styleable.ClassicsFooter_srlDrawableProgress));
        } else {
            u = new ProgressDrawable();
            u.c(0xff666666);
            progressView.setImageDrawable(u);
        }
        // The attribute size is applied in pixels. Without the attribute, setTextSize(16) uses the
        // TextView default unit, which is scaled sp.
        if (ta.hasValue(R.styleable.ClassicsFooter_srlTextSizeTitle)) {
            o.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.ClassicsFooter_srlTextSizeTitle, DensityUtil.a(16)));
        } else {
            o.setTextSize(16);
        }

        if (ta.hasValue(R.styleable.ClassicsFooter_srlPrimaryColor)) {
            c(ta.getColor(R.styleable.ClassicsFooter_srlPrimaryColor, 0));
        }
        if (ta.hasValue(R.styleable.ClassicsFooter_srlAccentColor)) {
            b(ta.getColor(R.styleable.ClassicsFooter_srlAccentColor, 0));
        }

        // No attribute is read after this point, so the TypedArray can be returned here.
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
    public void b(RefreshLayout footerView, int percent, int offset) {
        // While no-more-data is set, super.b is skipped, so the inherited handling never runs and
        // the nothing text stays in place.
        if(mNoMoreData)
            return;
       super.b(footerView, percent, offset);
    }

    /**
     * 结束加载
     *
     * @param layout
     * @param success 是否加载成功
     * @return
     */
    @Override
    public int a(RefreshLayout layout, boolean success) {
        // With no more data this returns 0 without calling super. On failure, failedText is set
        // before super runs.
        if (mNoMoreData) {
            return 0;
        } else {
            if (!success) {
                o.setText(failedText);
            }
            return super.a(layout, success);
        }
    }

    /**
     * 仅在 FixedBehind 样式下设置颜色
     * @param colors
     */
    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {
        // Colors are applied only when ac is FixedBehind. In any other style the call does
        // nothing.
        if (ac == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    /**
     * 设置是否没有更多数据
     *
     * @return 总是 true
     */
    @Override
    public boolean a(boolean noMoreData) {
        // Text and arrow change only on a real change of the flag, so repeating the same value
        // does nothing. The method returns true in every case.
        if (mNoMoreData != noMoreData) {
            mNoMoreData = noMoreData;
            View arrowView = p;
            if (noMoreData) {
                o.setText(nothingText);
                arrowView.setVisibility(GONE);
            } else {
                o.setText(pullingText);
                arrowView.setVisibility(VISIBLE);
            }
        }
        return true;
    }

    /**
     * While mNoMoreData is set, state changes leave the text and the arrow untouched.
     */
    @Override
    @SuppressWarnings("deprecation")
    public void a(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        View arrowView = p;
        /*没有更多数据的状态，不改变界面文字*/
        if (!mNoMoreData) {
            switch (newState) {
                // None has no break and falls into PullUpToLoad, so going back to idle shows the
                // arrow again, sets the pulling text and turns the arrow to 180.
                case None:
                    arrowView.setVisibility(VISIBLE);
                case PullUpToLoad:
                    o.setText(pullingText);
                    arrowView.animate().rotation(180);
                    break;
                case Loading:
                case LoadReleased:
                    arrowView.setVisibility(GONE);
                    o.setText(loadingText);
                    break;
                case ReleaseToLoad:
                    o.setText(releaseText);
                    // States not listed in this switch leave the text and the arrow as they are.
                    arrowView.animate().rotation(0);
                    break;
                case Refreshing:
                    o.setText(refreshingText);
                    arrowView.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * This writes the static field, so the new text applies to every footer instance.
     */
    public void setLoadMoreFinishText(String text) {
        finishText = text;
    }
}
