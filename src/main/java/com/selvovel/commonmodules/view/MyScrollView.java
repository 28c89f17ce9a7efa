/*
 * Vertical scroll view that lets mostly horizontal drags pass to its children, forwards scroll
 * changes to a listener, and can tell when scrolling has stopped by polling the vertical offset.
 * Polling begins only when startScrollCheck is called. It ends at the first interval with no
 * movement, and that is when the stopped listener fires.
 */
package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private MyScrollViewListener scrollListener;

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollChecker();
    }

    public MyScrollView(Context context) {
        super(context);
        initScrollChecker();
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollChecker();
    }

    private float verticalDistance;
    private float horizontalDistance;
    /**
     * Last pointer position, used to add up distance between move events.
     */
    private float lastX, lastY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                verticalDistance = horizontalDistance = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                float curX = ev.getX();
                float curY = ev.getY();

                // Distances are sums of absolute steps, so back-and-forth travel counts in full: x
                // moves of +10 and then -10 add 20.
                horizontalDistance += Math.abs(curX - lastX);
                verticalDistance += Math.abs(curY - lastY);

                lastX = curX;
                lastY = curY;

                // Returning false leaves the gesture with the children; otherwise ScrollView
                // decides whether to intercept.
                if (horizontalDistance > verticalDistance) {
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private OnScrollStoppedListener scrollStoppedListener;
    /**
     * Delay in milliseconds between two samples of the scroll offset.
     */
    private int checkIntervalMillis = 100; // default is 100
    private int lastScrollY;
    private Runnable scrollStopChecker;

    private void initScrollChecker() {
        this.scrollStopChecker = new Runnable() {
            @Override
            public void run() {
                int scrollY = MyScrollView.this.getScrollY();
                // Stopped means scrollY did not change over one interval: 400 followed by 400
                // fires the listener, while 400 followed by 520 records 520 and polls again.
                if (lastScrollY - scrollY == 0) {
                    if (scrollStoppedListener != null)
                        scrollStoppedListener.onScrollStopped();
                } else {
                    lastScrollY = MyScrollView.this.getScrollY();
                    postDelayed(scrollStopChecker, checkIntervalMillis);
                }
            }
        };
    }

    public void setOnScrollStoppedListener(
            OnScrollStoppedListener scrollStoppedListener) {
        this.scrollStoppedListener = scrollStoppedListener;
    }

    /**
     * Each call starts another polling chain. A second call while one is still pending runs two
     * chains, and each fires the listener when scrolling stops.
     */
    public void startScrollCheck() {
        this.lastScrollY = MyScrollView.this.getScrollY();
        postDelayed(this.scrollStopChecker, checkIntervalMillis);
    }

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }

    public interface MyScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldX,
                              int oldY);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Forwarded after the base class has updated its scroll state, so the listener sees the
        // new offsets.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setMyScrollViewListener(MyScrollViewListener listener) {
        this.scrollListener = listener;
    }

}
