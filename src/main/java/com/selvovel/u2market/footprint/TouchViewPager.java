/*
 * ViewPager that claims every touch for itself, so its page views never receive events, and turns
 * performClick into an item-click callback carrying the current page index. The listener is
 * optional. TouchFrameLayout calls performClick when it detects a tap.
 */
package com.selvovel.u2market.footprint;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/*
 * 处理点击拦截
 */
public class TouchViewPager extends ViewPager {

    private OnPagerItemClickListener itemClickListener;

    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Because of this, clickable views inside the pages never see touches; taps arrive only
     * through performClick.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 始终由当前视图处理
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean performClick() {
        if (itemClickListener != null) {
            // The reported index is always the current page, whichever part of the pager was
            // tapped.
            itemClickListener.onItemClick(getCurrentItem());
        }
        return super.performClick();
    }

    public interface OnPagerItemClickListener {
        void onItemClick(int i);
    }

    public void setOnPagerItemClickListener(OnPagerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
