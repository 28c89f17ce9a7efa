// Stand-in for SmartRefreshLayout 1.x header (com.scwang.smartrefresh.header, not served): the Material spinner header.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CircularProgressDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * A white disc in the middle of the header with the support library's circular progress on it,
 * turning while the layout refreshes.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final CircularProgressDrawable mProgress;
    private final GradientDrawable mCircle = new GradientDrawable();

    /**
     * Only the code constructor here; the library also takes an AttributeSet, so the header can be
     * declared in layout XML.
     */
    public MaterialHeader(Context context) {
        super(context);
        mProgress = new CircularProgressDrawable(context);
        mProgress.setStyle(CircularProgressDrawable.DEFAULT);
        mCircle.setShape(GradientDrawable.OVAL);
        mCircle.setColor(0xffffffff);
        ImageView circleView = new ImageView(context);
        circleView.setBackground(mCircle);
        circleView.setImageDrawable(mProgress);
        int size = DensityUtil.dp2px(40);
        addView(circleView, new LayoutParams(size, size, Gravity.CENTER));
    }

    /** Colours of the turning arc, given as colour resource ids. */
    public MaterialHeader setColorSchemeResources(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        mProgress.setColorSchemeColors(colors);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    /** The first colour fills the disc. */
    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mCircle.setColor(colors[0]);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.None) {
            mProgress.stop();
            mProgress.setStartEndTrim(0f, 0f);
        } else if (newState == RefreshState.PullDownToRefresh) {
            // The arc is set once to three quarters here; in the library it grows and turns with
            // the pull and shows an arrow.
            mProgress.setStartEndTrim(0f, 0.75f);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        mProgress.start();
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        mProgress.stop();
        return 0;
    }
}
