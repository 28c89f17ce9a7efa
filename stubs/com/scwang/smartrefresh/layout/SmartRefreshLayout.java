// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the pull-to-refresh / load-more container.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Holds one content view (the child that is neither header nor footer) with the header above it
 * and the footer below it. Dragging the content down past the header height and letting go
 * starts a refresh; dragging it up past the footer height (load-more enabled, more data) starts a
 * load-more. The listener is told at once; finishRefresh / finishLoadMore end the state, and the
 * content slides back after the time the header or footer asks for in onFinish.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /** Fraction of the finger's travel that the content follows. */
    private static final float DRAG_RATE = 0.5f;

    /** Duration (ms) of the slide back and of other spinner moves. */
    protected int mReboundDuration = 300;
    protected int mHeaderHeight;
    protected int mFooterHeight;
    /** How far past its height (as a multiple of it) the header can be pulled. */
    protected float mHeaderMaxDragRate = 2.5f;
    protected float mFooterMaxDragRate = 2.5f;

    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    protected boolean mNoMoreData = false;

    protected RefreshHeader mRefreshHeader;
    protected RefreshFooter mRefreshFooter;
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected RefreshState mState = RefreshState.None;

    /** Content offset: above 0 the header shows, below 0 the footer. */
    protected int mSpinner;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private ValueAnimator mAnimator;
    private float mDownY;
    private boolean mIsBeingDragged;
    private boolean mDraggingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = DensityUtil.dp2px(100);
        mFooterHeight = DensityUtil.dp2px(60);
    }

    // ---- header, footer, content

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        addView(header.getView(), 0);
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        addView(footer.getView(), 0);
        footer.setNoMoreData(mNoMoreData);
        return this;
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((mRefreshHeader == null || child != mRefreshHeader.getView())
                    && (mRefreshFooter == null || child != mRefreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingH = getPaddingLeft() + getPaddingRight();
        int paddingV = getPaddingTop() + getPaddingBottom();
        int contentWidth = 0;
        int contentHeight = 0;
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            contentWidth = content.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            contentHeight = content.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        int width = resolveSize(contentWidth + paddingH, widthMeasureSpec);
        int height = resolveSize(contentHeight + paddingV, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - paddingH), MeasureSpec.EXACTLY);
        if (mRefreshHeader != null) {
            // The header is always measured at exactly mHeaderHeight here; the library lets a
            // fixed height in the header's own layout params replace that height.
            mRefreshHeader.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.getView().measure(innerWidth, MeasureSpec.makeMeasureSpec(mFooterHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getMeasuredWidth() - getPaddingRight();
        int bottom = getMeasuredHeight() - getPaddingBottom();
        View content = getContentView();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            int cl = left + lp.leftMargin;
            int ct = top + lp.topMargin;
            content.layout(cl, ct, cl + content.getMeasuredWidth(), ct + content.getMeasuredHeight());
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            int headerTop = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind ? top : top - mHeaderHeight;
            header.layout(left, headerTop, right, headerTop + mHeaderHeight);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            int footerTop = mRefreshFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind ? bottom - mFooterHeight : bottom;
            footer.layout(left, footerTop, right, footerTop + mFooterHeight);
        }
        moveSpinner(mSpinner);
    }

    /** Offsets the content, and the header or footer that moves with it. */
    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(spinner);
        }
        if (mRefreshHeader != null) {
            boolean moves = mRefreshHeader.getSpinnerStyle() != SpinnerStyle.FixedBehind;
            mRefreshHeader.getView().setTranslationY(moves ? Math.max(spinner, 0) : 0);
        }
        if (mRefreshFooter != null) {
            boolean moves = mRefreshFooter.getSpinnerStyle() != SpinnerStyle.FixedBehind;
            mRefreshFooter.getView().setTranslationY(moves ? Math.min(spinner, 0) : 0);
        }
    }

    /** Slides the spinner to the given offset, then runs end (unless another move replaced it). */
    private void animateSpinner(int to, int duration, final Runnable end) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mSpinner == to) {
            if (end != null) {
                end.run();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mSpinner, to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Integer) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                    if (end != null) {
                        end.run();
                    }
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    // ---- states

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    private void startRefreshing() {
        setState(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoading() {
        setState(RefreshState.Loading);
        if (mRefreshFooter != null) {
            mRefreshFooter.onStartAnimator(this, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    /** After the given delay the state returns to None and the content slides back. */
    private void closeAfter(int delay) {
        Runnable close = new Runnable() {
            @Override
            public void run() {
                setState(RefreshState.None);
                animateSpinner(0, mReboundDuration, null);
            }
        };
        if (delay > 0) {
            mHandler.postDelayed(close, delay);
        } else {
            close.run();
        }
    }

    /**
     * Starts a refresh as if pulled: the header slides to dragRate times its height over duration
     * ms and settles at its height, and the refresh listener is told (posted). Does nothing (false) unless
     * the layout is idle and refresh is enabled.
     */
    public boolean autoRefresh(int delayed, final int duration, final float dragRate) {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.None) {
                    return;
                }
                animateSpinner((int) (mHeaderHeight * dragRate), duration, new Runnable() {
                    @Override
                    public void run() {
                        animateSpinner(mHeaderHeight, mReboundDuration, null);
                    }
                });
                // As the library does, the listener hears of it once the pull has begun, on a
                // later turn of the main looper, not inside this call.
                setState(RefreshState.PullDownToRefresh);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        startRefreshing();
                    }
                });
            }
        };
        if (delayed > 0) {
            mHandler.postDelayed(start, delayed);
        } else {
            start.run();
        }
        return true;
    }

    /** Overshoots to (max drag rate / 2 + 0.5) times the header height. */
    public boolean autoRefresh() {
        return autoRefresh(0, mReboundDuration, mHeaderMaxDragRate / 2f + 0.5f);
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState == RefreshState.Refreshing) {
            int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, true) : 0;
            setState(RefreshState.RefreshFinish);
            closeAfter(delay);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == RefreshState.Loading) {
            int delay = mRefreshFooter != null ? mRefreshFooter.onFinish(this, true) : 0;
            setState(RefreshState.LoadFinish);
            closeAfter(delay);
        }
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        return setNoMoreData(true);
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Setting a load-more listener leaves mEnableLoadMore as it was here; in the library it
        // also turns load-more on unless setEnableLoadMore was called.
        mLoadMoreListener = listener;
        return this;
    }

    // ---- dragging

    private boolean canStartDrag(float dy) {
        if (Math.abs(dy) <= mTouchSlop || mState != RefreshState.None) {
            return false;
        }
        View content = getContentView();
        if (dy > 0) {
            // Without setRefreshHeader no pull-down can start here, because a header is required,
            // though autoRefresh still runs; the library supplies a default header instead.
            return mEnableRefresh && mRefreshHeader != null && (content == null || !content.canScrollVertically(-1));
        }
        // Load-more starts only from a drag past the footer height here; by default the library
        // also loads more by itself when the content is scrolled to its end.
        return mEnableLoadMore && mRefreshFooter != null && (content == null || !content.canScrollVertically(1));
    }

    private void startDragIfAllowed(MotionEvent event) {
        float dy = event.getY() - mDownY;
        if (!mIsBeingDragged && isEnabled() && canStartDrag(dy)) {
            mIsBeingDragged = true;
            mDraggingDown = dy > 0;
            if (mAnimator != null) {
                mAnimator.cancel();
                mAnimator = null;
            }
        }
    }

    /**
     * Only touch interception drives drags here; the library also implements nested scrolling, so
     * overscroll from nested-scrolling content moves the spinner too.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfAllowed(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mIsBeingDragged = false;
                return isEnabled();
            case MotionEvent.ACTION_MOVE:
                startDragIfAllowed(event);
                if (mIsBeingDragged) {
                    // Only the first pointer's Y is used here; the library follows the active
                    // pointer when fingers are added or lifted.
                    dragTo((int) ((event.getY() - mDownY) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void dragTo(int spinner) {
        if (mDraggingDown) {
            // Here the content follows the finger linearly at DRAG_RATE up to a hard stop at the
            // max drag rate; past the header height the library adds growing resistance instead.
            spinner = Math.max(0, Math.min(spinner, (int) (mHeaderHeight * mHeaderMaxDragRate)));
            setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            spinner = Math.min(0, Math.max(spinner, -(int) (mFooterHeight * mFooterMaxDragRate)));
            setState(-spinner >= mFooterHeight && !mNoMoreData ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
        moveSpinner(spinner);
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.RefreshReleased);
            animateSpinner(mHeaderHeight, mReboundDuration, null);
            startRefreshing();
        } else if (mState == RefreshState.ReleaseToLoad) {
            setState(RefreshState.LoadReleased);
            animateSpinner(-mFooterHeight, mReboundDuration, null);
            startLoading();
        } else {
            setState(RefreshState.None);
            animateSpinner(0, mReboundDuration, null);
        }
    }
}
