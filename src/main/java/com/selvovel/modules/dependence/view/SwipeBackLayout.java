/*
 * Lets the user close an activity by dragging from the left screen edge to the right.
 * attachToActivity moves the activity's root view into this layout, onInterceptTouchEvent claims a
 * mostly horizontal rightward move that began inside the edge strip, and onTouchEvent scrolls the
 * content with the finger. On release, a long enough drag starts a Scroller animation off screen,
 * and computeScroll ends it with activity.finish(); a shorter drag animates back. attachToActivity
 * must run before any touch, since contentView and activity stay null until then.
 */
package com.selvovel.modules.dependence.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.solrino.usedcar.commonlibraries.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 左滑平滑退出界面封装View（从左向右滑动）<br/>
 */
public class SwipeBackLayout extends FrameLayout {
    private static final String TAG = "SwipeBackLayout";

    public OnSwipeListener swipeListener;
    public OnSwipeFinishListener swipeFinishListener;

    private float downX;
    private float downY;
    private float lastX;
    private int viewWidth;
    private boolean isDragging;         //是否正在被拖动
    private boolean isFinishing;
    private final float touchSlop;      //多少像素便认为是开始拖动了


    /**
     * 滑动因子,为了实现动画滑动的因子
     * 可以在0-1之间进行调节
     */
    private final double scrollFactor = 0.75;

    /**
     * The width is in raw screen pixels and is compared with getRawX on ACTION_DOWN. A value of 0
     * or less stops interception and makes onTouchEvent consume every event without scrolling.
     */
    public void setBackTriggerWidth(int backTriggerWidth) {
        this.backTriggerWidth = backTriggerWidth;
    }

    //滑动左侧返回手势触发区域设为为48
    private int backTriggerWidth = 48;
    /*
     * 这个scroller是一个专业的滑动器
     * 滚动也可以用
     * */
    private Scroller scroller;
    private Activity activity;
    private Drawable shadowDrawable;
    private View contentView;
    private ImageView shadowView;
    private List<ViewPager> viewPagers = new LinkedList<ViewPager>();
    private List<View> views = new LinkedList<View>();

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //不断校验的最低像素
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        shadowDrawable = getResources().getDrawable(R.drawable.shadow_left);
        shadowView = new ImageView(context);
        shadowView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shadowView.setImageResource(R.drawable.bg_shadow);
        shadowView.setVisibility(View.GONE);
        shadowView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        resetTouchState();
    }

    /**
     * Runs from the constructor and before each recover animation; clearing isFinishing keeps a
     * recover animation from ever ending in finish().
     */
    private void resetTouchState() {
        downX = 0;
        downY = 0;
        lastX = 0;
        isDragging = false;
        isFinishing = false;
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray a = activity.getTheme().obtainStyledAttributes(
                new int[]{android.R.attr.windowBackground});
        int background = a.getResourceId(0, 0);
        a.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        //decor的第一个view即为根view
        ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
        decorChild.setBackgroundResource(background);
        // decorChild must leave decor first, because addView rejects a view that already has a
        // parent.
        decor.removeView(decorChild);
        addView(decorChild);
        addView(shadowView);
        // Called after addView, so getParent() returns this layout. contentView is therefore this
        // SwipeBackLayout, and scrolling it moves every child, shadowView included.
        setContentView(decorChild);
        decor.addView(this);
    }


    private void setContentView(View view) {
        /**
         * 因为在addView的时候，该view已经被移除了decor了，那么所指向它的parent就是该contentLayout
         * */
        contentView = (View) view.getParent();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("mContentView_getScrollX", "ev.getRawX() " + e.getRawX());
                // Only a down inside the left trigger strip records a start point. Elsewhere downX
                // becomes 0, and the ACTION_MOVE check then treats the gesture as not an edge
                // swipe.
                if (e.getRawX() < backTriggerWidth) {
                    downX = lastX = (int) e.getRawX();
                    downY = (int) e.getRawY();
                } else {
                    downX = 0;
                    return super.onInterceptTouchEvent(e);
                }
                break;

            case MotionEvent.ACTION_UP:
                break;

            case MotionEvent.ACTION_MOVE:
                int currentX = (int) e.getRawX();
                int deltaX = currentX - (int) downX;
                int deltaY = (int) e.getRawY() - (int) downY;
                // Returning true routes the rest of the gesture to onTouchEvent. Example: with
                // touchSlop 16, a down at x 20 and a move to x 40 with 5 px of vertical drift,
                // deltaX is 20, so the gesture is taken.
                if (downX > 0 && deltaX > touchSlop && Math.abs(deltaY) < touchSlop) {
                    return true;
                }
                break;
        }

        return super.onInterceptTouchEvent(e);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        swipeListener = listener;
    }

    public void setOnSwipeFinishListener(OnSwipeFinishListener listener) {
        swipeFinishListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (backTriggerWidth <= 0) {
            return true;
        }

        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                final float x = e.getRawX();
                // 当向左滚动的时候，这个值就为负数
                float deltaX = lastX - x;
                Log.e("mContentView_getScrollX", "ACTION_MOVE " + x + " deltaX " + deltaX + " tempX " + lastX);
                lastX = x;
                // Dragging starts once the finger is more than touchSlop right of downX with
                // vertical drift under touchSlop, and stays on until ACTION_UP.
                if (x - downX > touchSlop
                        && Math.abs((int) e.getRawY() - downY) < touchSlop) {
                    isDragging = true;
                }

                if (isDragging) {
                    if (swipeListener != null) {
                        swipeListener.onSwipe();
                    }
                    // A finger moving right gives a negative deltaX, so scrollBy makes scrollX
                    // negative and the content slides right by the same number of pixels.
                    contentView.scrollBy((int) deltaX, 0);
                    // A positive scrollX would move the content left past its start, so it is
                    // pinned back at 0.
                    if (contentView.getScrollX() > 0) {
                        contentView.scrollTo(0, 0);
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                isDragging = false;
                Log.e("mContentView_getScrollX", contentView.getScrollX() + " -viewWidth / 4 " + (-viewWidth / 4));
                // The activity closes once the content has moved at least a quarter of the width.
                // With viewWidth 1080 the limit is -270, so scrollX -300 finishes and -200 springs
                // back. The listener is told as soon as the animation starts, before finish()
                // runs.
                if (contentView.getScrollX() <= -viewWidth / 4) {
                    startFinishScroll();
                    if (swipeFinishListener != null) {
                        swipeFinishListener.onSwipeFinish();
                    }
                } else {
                    startRecoverScroll();
                }
                break;

            default:
                break;
        }

        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        try {
            super.onLayout(changed, l, t, r, b);
            if (changed) {
                viewWidth = getWidth();
                Log.i(TAG, "ViewPager size = " + viewPagers.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadowDrawable != null && contentView != null) {
            // The shadow is drawn just left of contentView's left edge in this view's scrolled
            // coordinates, so it follows the content as it slides right.
            int left = contentView.getLeft() - shadowDrawable.getIntrinsicWidth();
            int right = contentView.getLeft();
            int top = contentView.getTop();
            int bottom = contentView.getBottom();
            shadowDrawable.setBounds(left, top, right, bottom);
            shadowDrawable.draw(canvas);
        }
    }

    private void startFinishScroll() {
        isFinishing = true;
        // Example: with viewWidth 1080 and scrollX -300, distance is 780. The scroll ends at -1080
        // minus the shadow width, which takes the shadow off screen too, and it lasts 780 × 0.75 =
        // 585 ms.
        int distance = viewWidth + contentView.getScrollX();
        scroller.startScroll(contentView.getScrollX(), 0, -distance - shadowDrawable.getIntrinsicWidth(), 0, (int) (Math.abs(distance) * scrollFactor));
        postInvalidate();
    }

    private void startRecoverScroll() {
        resetTouchState();
        isFinishing = false;
        //距离初始位置的距离
        int distance = contentView.getScrollX();
        // Scrolls back to 0: scrollX -100 gives dx +100 over 75 ms.
        scroller.startScroll(contentView.getScrollX(), 0, -distance, 0, (int) (Math.abs(distance) * scrollFactor));
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            // computeScrollOffset still returns true on the frame where the animation ends, so
            // isFinished() is seen here. Only the finish animation leaves isFinishing set.
            if (scroller.isFinished() && isFinishing) {
                System.out.println("finish");
                activity.finish();
            }
        }
    }

    public interface OnSwipeListener {
        void onSwipe();
    }

    public interface OnSwipeFinishListener {
        void onSwipeFinish();
    }
}
