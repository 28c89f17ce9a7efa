/*
 * Lets a ViewPager and a zoomable TouchImageView share gestures. Taps are reported through
 * OnItemClickListener, and drags reach the pager only when the image allows it. onTouchEvent and
 * onInterceptTouchEvent follow the same steps. On ACTION_UP they compare against downX and downY
 * to detect a tap, and on ACTION_DOWN they record that point. They then take the horizontal delta
 * from computeDelta and forward the event to ViewPager when pagerCanScroll() is true, or when the
 * image sits at an edge and the drag heads toward the next page. While touchImageView is null,
 * each event is declined with false.
 */
package com.selvovel.u2market.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GalleryViewPager extends ViewPager {
    protected OnItemClickListener itemClickListener;

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Assigned from outside; only pagerCanScroll(), onLeftSide and onRightSide are read from it.
     */
    public TouchImageView touchImageView;
    /**
     * Set only on ACTION_DOWN in computeDelta and read on ACTION_MOVE and ACTION_UP.
     */
    PointF downPoint;

    @TargetApi(5)
    private float[] computeDelta(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downPoint = new PointF(event.getX(0), event.getY(0));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                PointF curPoint = new PointF(event.getX(0), event.getY(0));
                float[] delta = { curPoint.x - downPoint.x, curPoint.y - downPoint.y };
                return delta;
        }
        return null;
    }

    private float downX, downY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On UP with an image set, a tap goes to the listener; otherwise the pager receives the UP
        // so it can finish its drag. Processing then continues below, so the event can reach super
        // again.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            if (touchImageView != null) {
                float upx = event.getX();
                float upy = event.getY();
                if (isTapMovement(downX, upx, downY, upy)) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(touchImageView, getCurrentItem());
                    }
                } else {
                    super.onTouchEvent(event);
                }
            }
        }
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        float[] delta = computeDelta(event);
        if (touchImageView != null) {
            if (touchImageView.pagerCanScroll()) {
                // An IllegalArgumentException from ViewPager is swallowed, and the event is
                // reported as not handled.
                try {
                    return super.onTouchEvent(event);
                } catch (IllegalArgumentException e) {
                    return false;
                }
            } else {
                // At the right edge a leftward drag (negative dx) goes to the pager to move toward
                // the next page.
                if (delta != null && touchImageView.onRightSide && delta[0] < 0) {
                    return super.onTouchEvent(event);
                }
                // At the left edge a rightward drag (positive dx) goes to the pager.
                if (delta != null && touchImageView.onLeftSide && delta[0] > 0) {
                    return super.onTouchEvent(event);
                }
                // Events with no delta, such as DOWN, reach the pager at either edge so it sees
                // the gesture start.
                if (delta == null && (touchImageView.onLeftSide || touchImageView.onRightSide)) {
                    return super.onTouchEvent(event);
                }
            }
        } else
            return false;
        // Otherwise the image keeps the gesture.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Mirrors onTouchEvent. A true result from super here takes the gesture away from the
        // child, and this method catches any Exception rather than only IllegalArgumentException.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
            if (touchImageView != null) {
                float upx = event.getX();
                float upy = event.getY();
                if (isTapMovement(downX, upx, downY, upy)) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(touchImageView, getCurrentItem());
                    }
                } else {
                    super.onInterceptTouchEvent(event);
                }
            }
        }
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        float[] delta = computeDelta(event);
        if (touchImageView != null) {
            if (touchImageView.pagerCanScroll()) {
                try {
                    return super.onInterceptTouchEvent(event);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            } else {
                if (delta != null && touchImageView.onRightSide && delta[0] < 0) {
                    return super.onInterceptTouchEvent(event);
                }
                if (delta != null && touchImageView.onLeftSide && delta[0] > 0) {
                    return super.onInterceptTouchEvent(event);
                }
                if (delta == null && (touchImageView.onLeftSide || touchImageView.onRightSide)) {
                    return super.onInterceptTouchEvent(event);
                }
            }
        } else
            return false;
        return false;
    }

    /**
     * A tap means both axes moved at most 5 raw pixels. Example: down (100,200) and up (104,197)
     * give 4 and 3, a tap; up (106,200) gives 6, not a tap.
     */
    private boolean isTapMovement(float downX, float upX, float downY, float upY) {
        float disX = Math.abs(downX - upX);
        float disY = Math.abs(downY - upY);
        if (disX > 5) {
            return false;
        }
        if (disY > 5) {
            return false;
        }
        return true;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int position);
    }

}
