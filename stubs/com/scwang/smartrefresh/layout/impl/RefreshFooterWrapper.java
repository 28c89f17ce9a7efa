// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): any view used as a footer.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Holds the wrapped view; when that view is itself a header or footer, the calls are handed on
 * to it, otherwise the view simply moves in and out.
 */
public class RefreshFooterWrapper extends FrameLayout implements RefreshFooter {

    private final View mWrappedView;

    public RefreshFooterWrapper(View wrapper) {
        super(wrapper.getContext());
        mWrappedView = wrapper;
        addView(wrapper);
    }

    private RefreshInternal internal() {
        return mWrappedView instanceof RefreshInternal ? (RefreshInternal) mWrappedView : null;
    }

    /**
     * Returns this frame, which holds the view as a child; the library's wrapper returns the
     * wrapped view itself and does not take it in as a child.
     */
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return internal() != null ? internal().getSpinnerStyle() : SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (internal() != null) {
            internal().setPrimaryColors(colors);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (internal() != null) {
            internal().onStateChanged(refreshLayout, oldState, newState);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (internal() != null) {
            internal().onStartAnimator(refreshLayout, height, maxDragHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        return internal() != null ? internal().onFinish(refreshLayout, success) : 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return mWrappedView instanceof RefreshFooter && ((RefreshFooter) mWrappedView).setNoMoreData(noMoreData);
    }
}
