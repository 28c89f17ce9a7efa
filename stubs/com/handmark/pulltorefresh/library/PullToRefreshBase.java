// Stand-in for handmark pull-to-refresh (com.handmark.pulltorefresh, not served): a container that holds the refreshable view and a header pulled down from the top.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED,
        PULL_FROM_START
    }

    public enum State {
        RESET,
        PULL_TO_REFRESH,
        RELEASE_TO_REFRESH,
        REFRESHING
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnPullEventListener<V extends View> {
        void onPullEvent(PullToRefreshBase<V> refreshView, State state, Mode direction);
    }

    /** The finger moves this many pixels for each pixel the header opens. */
    private static final float FRICTION = 2f;
    private static final int HEADER_HEIGHT_DP = 60;

    private final T refreshableView;
    private final FrameLayout header;
    private final ProgressBar headerProgress;
    private final TextView headerText;
    private final int headerHeight;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;
    private OnPullEventListener<T> onPullEventListener;
    private IRefreshUi refreshUi;

    private boolean beingDragged;
    private float initialX;
    private float initialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, HEADER_HEIGHT_DP,
                getResources().getDisplayMetrics());

        header = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Keeps the height it is given, also as a list row: lists measure a row of
                // height 0 without a bound.
                ViewGroup.LayoutParams lp = getLayoutParams();
                if (lp != null && lp.height >= 0) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        LinearLayout headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerContent.addView(headerProgress);
        headerText = new TextView(context);
        headerText.setPadding(headerHeight / 4, 0, 0, 0);
        headerContent.addView(headerText);
        header.addView(headerContent, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight,
                Gravity.BOTTOM));

        refreshableView = createRefreshableView(context, attrs);
        placeHeader(refreshableView, header);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        showState();
    }

    /**
     * Makes the view that is refreshed (a list, a recycler view ...).
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Puts the header above the refreshable view, at the top of this container. List views
     * put it at the top of their list instead.
     */
    protected void placeHeader(T refreshableView, View header) {
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        onRefreshListener2 = null;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    public void setOnPullEventListener(OnPullEventListener<T> listener) {
        onPullEventListener = listener;
    }

    public void setOnRefreshUiListener(IRefreshUi refreshUi) {
        this.refreshUi = refreshUi;
    }

    public final boolean isRefreshing() {
        return state == State.REFRESHING;
    }

    /**
     * Shows the refreshing header without calling the refresh listener: the caller is already
     * loading.
     */
    public final void setRefreshing() {
        setState(State.REFRESHING);
    }

    /**
     * Closes the header after a refresh (or a pull) has ended.
     */
    public final void onRefreshComplete() {
        if (state != State.RESET) {
            setState(State.RESET);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, touches go on to the child here, so the list can still scroll; the
        // library by default consumes move events during a refresh.
        if (mode == Mode.DISABLED || state == State.REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                float dx = event.getX() - initialX;
                if (!beingDragged && dy > touchSlop && dy > Math.abs(dx) && isReadyForPull()) {
                    beingDragged = true;
                    initialY += touchSlop;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || state == State.REFRESHING) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child takes the touch, e.g. over an empty list.
                initialX = event.getX();
                initialY = event.getY();
                beingDragged = false;
                return isReadyForPull();
            case MotionEvent.ACTION_MOVE:
                if (!beingDragged) {
                    float dy = event.getY() - initialY;
                    if (dy <= touchSlop || dy <= Math.abs(event.getX() - initialX)) {
                        return true;
                    }
                    beingDragged = true;
                    initialY += touchSlop;
                }
                int pulled = Math.max(0, Math.round((event.getY() - initialY) / FRICTION));
                setHeaderHeight(pulled);
                setState(pulled >= headerHeight ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!beingDragged) {
                    return false;
                }
                beingDragged = false;
                if (state == State.RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setState(State.REFRESHING);
                    callRefreshListener();
                } else {
                    setState(State.RESET);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean isReadyForPull() {
        return !refreshableView.canScrollVertically(-1);
    }

    private void callRefreshListener() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            onRefreshListener2.onPullDownToRefresh(this);
        }
    }

    private void setState(State newState) {
        if (newState == state) {
            return;
        }
        State old = state;
        state = newState;
        showState();
        if (refreshUi != null) {
            if (old == State.RESET) {
                refreshUi.pullToRefreshShowUi();
            } else if (newState == State.RESET) {
                refreshUi.pullToRefreshHideUi();
            }
        }
        if (onPullEventListener != null) {
            onPullEventListener.onPullEvent(this, newState, Mode.PULL_FROM_START);
        }
    }

    private void showState() {
        switch (state) {
            case RESET:
                // The header snaps shut at once here, while the library scrolls it closed
                // smoothly.
                setHeaderHeight(0);
                headerProgress.setVisibility(GONE);
                headerText.setText("下拉刷新");
                break;
            case PULL_TO_REFRESH:
                headerProgress.setVisibility(GONE);
                headerText.setText("下拉刷新");
                break;
            case RELEASE_TO_REFRESH:
                headerProgress.setVisibility(GONE);
                headerText.setText("松开刷新");
                break;
            case REFRESHING:
                setHeaderHeight(headerHeight);
                headerProgress.setVisibility(VISIBLE);
                headerText.setText("正在刷新...");
                break;
            default:
                break;
        }
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp != null && lp.height != height) {
            lp.height = height;
            header.setLayoutParams(lp);
        }
    }
}
