/*
 * Makes the whole frame act as the swipe and tap area for its TouchViewPager child. onLayout finds
 * that child, and touch events are then forwarded to the pager's intercept and touch handlers, so
 * a drag anywhere in the frame moves the pager. A tap is an up event within touch slop of the down
 * point on both axes. If that point lies inside the pager's bounds, the pager's performClick runs
 * and reports the current item.
 */
package com.selvovel.u2market.footprint;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/*
 * 处理FrameLayout层ViewPager横向滑动热区
 */
public class TouchFrameLayout extends FrameLayout {

    /**
     * Down coordinates are recorded so the up event can be measured against the touch slop.
     */
    private float downX;
    private float downY;
    private TouchViewPager viewPager;
    private ViewConfiguration viewConfig;

    public TouchFrameLayout(Context context) {
        super(context);
        viewConfig = ViewConfiguration.get(context);
    }

    public TouchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewConfig = ViewConfiguration.get(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first TouchViewPager child is found on each layout pass; the field stays null before
        // the first layout or when there is no such child.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TouchViewPager) {
                viewPager = (TouchViewPager) child;
                break;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean r = super.onInterceptHoverEvent(ev);
        if (!r) {
            if (viewPager != null)
                return viewPager.onInterceptTouchEvent(ev);
            return false;
        } else
            return r;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                float x = event.getX();
                float y = event.getY();
                if (viewPager != null) {
                    // Both axes must move less than the scaled slop; for example, with a slop of
                    // 24 px, a move of 10 px by 5 px still counts as a tap.
                    if (Math.abs(x - downX) < viewConfig.getScaledTouchSlop() && Math.abs(y - downY) < viewConfig.getScaledTouchSlop()) {
                        // The bounds come from the pager's x and y, which include translation, in
                        // this layout's coordinates, the same space as the event coordinates.
                        Rect vpRect = new Rect((int) viewPager.getX(), (int) viewPager.getY(), (int) viewPager.getX() + viewPager.getWidth(), (int) viewPager.getY() + viewPager.getHeight());
                        if (vpRect.contains((int) x, (int) y)) {
                            viewPager.performClick();
                        }
                    }
                }
                break;
            }
        }

        // Every event, including DOWN, goes to the pager so it can track drags, and the pager's
        // result is returned.
        if (viewPager != null)
            return viewPager.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

}
