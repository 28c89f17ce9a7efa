/*
 * Sets up a pull-to-refresh layout with a Material header and a CommonClassicsFooter whose finish
 * duration is 0. It also keeps horizontal swipes from being taken as refresh drags. Touch
 * interception records the down point. Once a move is judged horizontal, the layout declines to
 * intercept for the rest of that gesture.
 */
package com.selvovel.xplan.ui.widget.refresh;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvovel.xplan.commonbase.R;

/**
 * 公共下拉刷新和上拉加载控件
 */

public class CommonRefreshLayout extends SmartRefreshLayout {

    /**
     * The footer is kept here so setLoadMoreFinishText can reach the one installed by initFooter.
     */
    private CommonClassicsFooter footer;

    private int touchSlop;
    private float downX;
    private float downY;
    private boolean isHorizontalScroll;

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewConfiguration configuration = ViewConfiguration.get(context);
        // The scaled touch slop is the smallest horizontal travel that lets a move count as
        // horizontal.
        touchSlop = configuration.getScaledTouchSlop();

        initHeader();
        initFooter();
    }

    private void initHeader() {
        MaterialHeader header = new MaterialHeader(getContext());
        header.setColorSchemeResources(R.color.color_video_f85d00);
        setRefreshHeader(header);
    }

    private void initFooter() {
        footer = new CommonClassicsFooter(getContext());
        footer.setFinishDuration(0);
        super.setRefreshFooter(footer);
    }

    public void setLoadMoreFinishText(String finishText) {
        // Null or empty text is ignored, so the footer keeps its current finish text.
        if (!TextUtils.isEmpty(finishText)) {
            footer.setLoadMoreFinishText(finishText);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downX = event.getX();
                isHorizontalScroll = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, every later move returns false without
                // calling super, so child views receive the swipe.
                if (isHorizontalScroll) {
                    return false;
                }
                float moveY = event.getY();
                float h_gap = Math.abs(event.getX() - downX);
                float v_gap = Math.abs(moveY - downY);
                // Example: with a slop of 24, a down at (100, 100) and a move to (130, 110) give
                // an h_gap of 30. That exceeds both 24 and the v_gap of 10, so the gesture becomes
                // horizontal.
                if (h_gap > touchSlop && h_gap > v_gap) {
                    isHorizontalScroll = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Up and cancel clear the flag, so the next gesture starts undecided.
                isHorizontalScroll = false;
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    /*
     * 以 (mHeaderMaxDragRate / 2 + 0.5) 的拖动比例调用 autoRefresh(0, mReboundDuration, ...)
     */
    @Override
    public boolean autoRefresh() {
        // When mHeaderHeight is not 0 the ratio reduces to mHeaderMaxDragRate / 2 + 0.5, so 0.6
        // gives 0.8. When mHeaderHeight is 0 the divisor becomes 1 and the ratio is 0.
        return autoRefresh(0, mReboundDuration, 1f * ((mHeaderMaxDragRate / 2f + 0.5f) * mHeaderHeight) / (mHeaderHeight == 0 ? 1 : mHeaderHeight));
    }
}
