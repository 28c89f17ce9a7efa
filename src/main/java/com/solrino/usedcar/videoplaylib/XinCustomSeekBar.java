/*
 * Combines an inner XinSeekBar with an overlay layout holding clickable point markers, one
 * ImageView per PointDataBean, placed along the bar by each point's time over the video duration.
 * setUpPoint stores the point list and clears old markers; the markers are built later by
 * setUpPoints, which the inner bar calls back when it widens in screen state 1. Touches pass
 * through a GestureDetector: a tap on a marker reports that point to the ToastCallBack, other taps
 * and scrolls move the bar and drive the XinMediaController, and lifting the finger ends a drag.
 * setmMediaController and setToastCallBack must be called before touches or marker setup, because
 * those paths dereference both without null checks.
 */
package com.solrino.usedcar.videoplaylib;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class XinCustomSeekBar extends RelativeLayout implements XinSeekBar.SetUpPoint {

    public XinSeekBar innerSeekBar;
    private XinInterceptRelativeLayout interceptLayout;
    /**
     * Kept in the same order as pointDataList, so marker i belongs to data item i;
     * getTouchedPointIndex, the tap handler and updatePointVisible all rely on this.
     */
    private List<ImageView> pointViews;

    /**
     * Starts false, so updatePointVisible has no effect until setPointsVisibility(VISIBLE) runs,
     * which setUpPoints also does when markers already exist.
     */
    private boolean pointsVisible = false;

    private GestureDetector gestureDetector;
    private List<PointDataBean> pointDataList;
    private Context context;
    /**
     * Bar width minus both paddings: the pixel span that a point's fraction of the duration is
     * scaled onto.
     */
    private int usableWidth;
    private int seekBarLeft;
    private ToastCallBack toastCallBack;
    private XinMediaController mediaController;
    private View rootView;
    private boolean pointsEnabled = false;

    private int defaultState = 2;

    public XinCustomSeekBar(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public XinCustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public XinCustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public XinCustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true makes the layout's views children of this view, so the findViewById
        // calls below find them.
        rootView = LayoutInflater.from(context).inflate(R.layout.xin_custom_seekbar, this, true);
        innerSeekBar = (XinSeekBar) rootView.findViewById(R.id.xin_seek_bar);
        interceptLayout = (XinInterceptRelativeLayout) rootView.findViewById(R.id.rl_add_point);
        interceptLayout.setSeekBar(innerSeekBar);
        pointViews = new ArrayList<>();
        // Registers this as the bar's SetUpPoint so the bar's onSizeChanged can read
        // getCurrentScreenState and request markers.
        innerSeekBar.setSetUpPointCallBack(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
            // onTouchEvent ignores the detector's return value, so these false returns don't
            // decide whether this view consumes events.
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A hit on a marker takes priority over seeking; the same index is valid in
                // pointDataList because both lists stay aligned.
                int index = getTouchedPointIndex(e);
                if (index > -1) {
                    //处理点击事件
                    PointDataBean dataBean = pointDataList.get(index);
                    toastCallBack.onPointClick(dataBean, index);
                } else if (mediaController.getCurrentScreenState() != 1) {
                    // Maps the tap's screen x onto 0 to 1000 across the bar's full width, paddings
                    // included; example: bar left at 100, width 800, tap at raw x 500 gives (500 −
                    // 100) / 800 × 1000 = 500.
                    int[] location = new int[2];
                    innerSeekBar.getLocationOnScreen(location);
                    seekBarLeft = location[0];
                    int seekBarWidth = innerSeekBar.getWidth();
                    int progress = (int) ((Math.abs(e.getRawX()) - seekBarLeft) / seekBarWidth * 1000f);
                    // onSingleTapUp fires inside gestureDetector.onTouchEvent on ACTION_UP, so the
                    // ACTION_UP check after it in onTouchEvent sees the drag flag for this same
                    // event and calls finishSeekDrag.
                    mediaController.onPlayerPaused();
                    innerSeekBar.setProgress(progress);
                    mediaController.setSeekBarDragging(true);
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Shows the pressed thumb while scrolling; onTouchEvent puts the normal thumb back
                // on ACTION_UP.
                innerSeekBar.setThumb(getResources().getDrawable(R.drawable.video_seek_thumb_pressed_icon));
                // Unlike a tap, this uses the view-relative x and excludes the paddings, scaled to
                // getMax(); example: max 1000, width 866, paddings 33 each, x 433 gives 1000 × 400
                // / 800 = 500.
                mediaController.setSeekBarProgress((int) (innerSeekBar.getMax() * (e2.getX() - innerSeekBar.getPaddingLeft()) / (innerSeekBar.getWidth() - innerSeekBar.getPaddingLeft() - innerSeekBar.getPaddingRight())));
                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }
        });
    }

    /**
     * Tests the raw screen touch point against each marker's on-screen rectangle in list order and
     * returns the first hit, so overlapping markers resolve to the lower index; -1 means no marker
     * was hit.
     */
    private int getTouchedPointIndex(MotionEvent e) {
        //触摸位置坐标
        float touchX = e.getRawX();
        float touchY = e.getRawY();
        for (int i = 0; i < pointViews.size(); i++) {
            RectF rectF = getViewRect(pointViews.get(i));
            if (rectF.contains(touchX, touchY)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * 获取绝对坐标
     */
    public static RectF getViewRect(View v) {
        // getLocationOnScreen gives the same coordinate space as MotionEvent.getRawX/getRawY,
        // which is what lets getTouchedPointIndex compare them directly.
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + v.getWidth(), location[1] + v.getHeight());
    }

    /**
     * 设置数据
     */
    public void setUpPoint(List<PointDataBean> pointDataList) {
        // Stores the caller's list itself, not a copy, and only removes the old markers;
        // setUpPoints builds the new ones later and removes points past the duration from this
        // same list.
        this.pointDataList = pointDataList;
        for (ImageView pointView : pointViews) {
            interceptLayout.removeView(pointView);
        }
        pointViews.clear();
    }

    /**
     * Any value other than VISIBLE counts as hidden. While hidden, updatePointVisible does
     * nothing.
     */
    public void setPointsVisibility(int visible) {
        if (visible == VISIBLE) {
            pointsVisible = true;
        } else {
            pointsVisible = false;
        }
        // Applies only to markers that already exist.
        for (int i = 0; i < pointViews.size(); i++) {
            pointViews.get(i).setVisibility(visible);
        }
    }

    public void setToastCallBack(ToastCallBack callBack) {
        this.toastCallBack = callBack;
    }

    @Override
    public void setUpPoints(int barWidth, int paddingLeft, int paddingRight) {
        // Markers are built once per setUpPoint; later calls just show the existing ones, so a
        // changed list needs setUpPoint first to clear them.
        if (pointViews.size() > 0) {
            Log.d("jie", "circle size is big 0");
            setPointsVisibility(VISIBLE);
            return;
        }
        int[] location = new int[2];
        // The overlay's screen x is added to each point's stored X so that X is in screen
        // coordinates.
        interceptLayout.getLocationOnScreen(location);
        Log.d("jie", "dataList size is " + pointDataList.size());
        for (int i = 0; i < pointDataList.size(); i++) {
            PointDataBean pointDataBean = pointDataList.get(i);
            usableWidth = barWidth - paddingLeft - paddingRight;
            //获取视频总时长，不能为0
            if (toastCallBack.getDuration() == 0) {
                return;
            }
            // Fraction of the duration, rounded half-up to 4 places; example: 30000 over 120000
            // gives 0.25, and with usableWidth 800 the marker sits 200 px along the track.
            double movePercent = new BigDecimal((double) pointDataBean.getMillTime() / toastCallBack.getDuration()).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue();
            // Points after the end are removed from pointDataList itself, and i steps back so the
            // element that moves into slot i is not skipped; this keeps marker and data indexes
            // aligned.
            if (movePercent > 1f) {
                pointDataList.remove(i);
                i--;
                continue;
            }

            double moveLength = movePercent * usableWidth;
            pointDataBean.setX((int) (location[0] + moveLength));
            ImageView imageView = new ImageView(context);
            LayoutParams params = new LayoutParams(DeviceUtils.dip2px(context, 12), DeviceUtils.dip2px(context, 12));
            imageView.setLayoutParams(params);
            imageView.setBackgroundColor(Color.parseColor("#00000000"));

            imageView.setImageResource(R.drawable.xin_custom_circle);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DeviceUtils.dip2px(context, 16), DeviceUtils.dip2px(context, 16));
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            // The margin is relative to the overlay: track offset plus left padding minus 6 dp;
            // example: moveLength 200 and paddingLeft 87 give 287 px minus 6 dp.
            layoutParams.leftMargin = (int) moveLength + paddingLeft - DeviceUtils.dip2px(context, 6);

            // Replaces the X set above with the point's screen position on the track: overlay left
            // + paddingLeft + moveLength.
            pointDataBean.setX((int) (location[0] + moveLength + paddingLeft));

            imageView.setLayoutParams(layoutParams);
            imageView.setImageResource(R.drawable.xin_custom_circle);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            pointViews.add(imageView);
            interceptLayout.addView(imageView);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes through the detector first, so tap and scroll callbacks run before the
        // ACTION_UP handling below.
        gestureDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            innerSeekBar.setThumb(getResources().getDrawable(R.drawable.video_seek_thumb_normal_icon));
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mediaController.isSeekBarDragging()) {
            //退出拖拽状态
            mediaController.finishSeekDrag();
        }
        // Consumes the event only in screen state 1; otherwise false leaves it unconsumed for the
        // parent.
        if (mediaController.getCurrentScreenState() != 1) {
            return false;
        }
        return true;
    }

    public void setmMediaController(XinMediaController mediaController) {
        this.mediaController = mediaController;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In state 1 every touch is taken from the children, including the marker overlay and the
        // inner bar, and handled by onTouchEvent; otherwise the children receive touches first.
        if (mediaController.getCurrentScreenState() == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getCurrentScreenState() {
        // Answers the inner bar's SetUpPoint query and reports 1 when no ToastCallBack is set.
        if (toastCallBack != null) {
            return toastCallBack.getCurrentScreenState();
        } else {
            return 1;
        }
    }

    /**
     * 根据时间处理点的显示与隐藏
     *
     * @param curPosition 当前播放位置
     * @param space       前后隐藏的时间范围
     */
    public void updatePointVisible(long curPosition, int space) {
        if (!pointsVisible) {
            return;
        }

        if (pointDataList == null || pointDataList.size() <= 0) {
            return;
        }

        if (pointViews == null || pointViews.size() <= 0) {
            return;
        }

        // A marker is hidden while curPosition is strictly within space of its point's time;
        // example: time 10000 and space 2000 hide it for 8000 < curPosition < 12000 and show it at
        // exactly 8000.
        for (int index = 0; index < pointDataList.size(); index++) {
            if (curPosition > (pointDataList.get(index).getMillTime() - space) && curPosition < (pointDataList.get(index).getMillTime() + space)) {
                Log.d("ContentValues", "updatePointVisible() called with: currentPosition = [" + curPosition + "], space = [" + space + "]iiiiiii:" + index);
                pointViews.get(index).setVisibility(GONE);
            } else {
                pointViews.get(index).setVisibility(VISIBLE);
            }
        }
    }

    /**
     * 回调接口
     */
    public interface ToastCallBack {
        void onPointClick(PointDataBean dataBean, int position);

        int getCurrentScreenState();

        long getDuration();
    }
}
