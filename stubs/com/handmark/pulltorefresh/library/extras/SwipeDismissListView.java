// Stand-in for handmark pull-to-refresh extras (com.handmark.pulltorefresh, not served): a ListView whose rows are dismissed by swiping them sideways.
package com.handmark.pulltorefresh.library.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class SwipeDismissListView extends ListView {

    public interface OnDismissCallback {
        /**
         * @param position the list position of the swiped row (header rows count)
         */
        void onDismiss(int position);
    }

    private static final long ANIMATION_MS = 200;

    private final int touchSlop;
    private OnDismissCallback dismissCallback;
    private boolean leftSwiping = true;

    private View swipeView;
    private int swipePosition;
    private boolean swiping;
    private float downX;
    private float downY;

    public SwipeDismissListView(Context context) {
        this(context, null);
    }

    public SwipeDismissListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnDismissCallback(OnDismissCallback callback) {
        this.dismissCallback = callback;
    }

    /**
     * False allows only swipes to the right; by default rows go either way.
     */
    public void setLeftSwiping(boolean leftSwiping) {
        this.leftSwiping = leftSwiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissCallback == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                swiping = false;
                swipeView = null;
                int position = pointToPosition((int) downX, (int) downY);
                if (position != INVALID_POSITION && position >= getHeaderViewsCount()
                        && position < getCount() - getFooterViewsCount()) {
                    swipePosition = position;
                    swipeView = getChildAt(position - getFirstVisiblePosition());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeView == null) {
                    break;
                }
                float dx = event.getX() - downX;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)
                        && (dx > 0 || leftSwiping)) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The list stops its own handling (scroll, press) of this gesture.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    float offset = leftSwiping ? dx : Math.max(0, dx);
                    swipeView.setTranslationX(offset);
                    swipeView.setAlpha(Math.max(0f, 1f - Math.abs(offset) / getWidth()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    boolean dismiss = event.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(swipeView.getTranslationX()) > getWidth() / 3f;
                    settle(swipeView, swipePosition, dismiss);
                    swiping = false;
                    swipeView = null;
                    return true;
                }
                swipeView = null;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Slides the row out and reports it, or slides it back. The row is put back in place before
     * the report, since the list reuses it for another item.
     */
    private void settle(final View view, final int position, boolean dismiss) {
        if (!dismiss) {
            view.animate().translationX(0).alpha(1f).setDuration(ANIMATION_MS).setListener(null);
            return;
        }
        float target = view.getTranslationX() > 0 ? getWidth() : -getWidth();
        view.animate().translationX(target).alpha(0f).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setTranslationX(0);
                view.setAlpha(1f);
                if (dismissCallback != null) {
                    dismissCallback.onDismiss(position);
                }
            }
        });
    }
}
