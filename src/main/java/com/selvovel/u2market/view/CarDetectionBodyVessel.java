/*
 * Places numbered, colored BreatheView markers over a car-body image inside this RelativeLayout.
 * It also sets the container height from the image's aspect ratio. setData stores sizes and flaw
 * data, resizes the layout, rebuilds the markers through addFlawMarkers and can preselect one
 * marker, reporting it to the listener with isFromSetData true. Tapping a marker that has images,
 * or calling selectFlaw, stops the previous marker's breathing and starts the new one.
 * mSelectedIndex and mBreatheViews are the shared state between these paths, and setClickListener
 * must run before setData for the initial callback to fire.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.selvovel.u2market.bean.FlawPositionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能: 车体瑕疵位置标记
 */
public class CarDetectionBodyVessel extends RelativeLayout {

    private Context mContext;
    private int mContainerWidth;
    private int mContainerHeight;
    private int mImageWidth;
    private int mImageHeight;
    private List<FlawPositionBean> mFlawPositions;

    private OnClickListener mClickListener;

    private int mSelectedIndex = -1;
    private List<BreatheView> mBreatheViews = new ArrayList<>();
    private int mInitIndex = -1, mInitClickType;

    public CarDetectionBodyVessel(Context context) {
        super(context);
    }

    public CarDetectionBodyVessel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarDetectionBodyVessel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No initIndex clears the initial selection; one value selects that marker with click type
     * -1; exactly two values also set the click type, and any more leave it -1. The view must
     * already carry RelativeLayout.LayoutParams, or the cast and assignment below fail.
     */
    public void setData(Context context, int containerWidth, List<FlawPositionBean> flawPositions,
                        int imageHeight, int imageWidth, int... initIndex) {
        if (initIndex == null || initIndex.length == 0) {
            mInitIndex = -1;
            mInitClickType = -1;
        } else {
            mInitIndex = initIndex[0];
            if (initIndex.length == 2) {
                mInitClickType = initIndex[1];
            } else {
                mInitClickType = -1;
            }
        }
        mContext = context;
        mContainerWidth = containerWidth;
        mImageHeight = imageHeight;
        mImageWidth = imageWidth;
        // Height keeps the image's aspect ratio over the width minus 40dp, using integer math.
        // Example: width 1080 px at density 3 gives 40dp = 120, so (1080 - 120) * 600 / 800 = 720
        // for a 800x600 image. An imageWidth of 0 throws ArithmeticException.
        mContainerHeight = (mContainerWidth - dp2px(mContext, 40)) * mImageHeight / mImageWidth;
        mFlawPositions = flawPositions;
        RelativeLayout.LayoutParams params = (LayoutParams) getLayoutParams();
        params.height = mContainerHeight;
        setLayoutParams(params);
        requestLayout();
        // Clearing here lets addFlawMarkers refill the list from position 0, so the tags and
        // indices it hands out match the list again. The selection is reset for the same reason.
        mBreatheViews.clear();
        mSelectedIndex = -1;

        addFlawMarkers();

        // The index must be a valid position in mBreatheViews. With a null or empty flaw list
        // nothing is added, so any index other than -1 throws IndexOutOfBoundsException at the get
        // below.
        if (mInitIndex != -1) {
            mSelectedIndex = mInitIndex;
            mBreatheViews.get(mInitIndex).startBreathing();
            if (mClickListener != null) {
                // True tells the listener this selection came from setData, not from a tap.
                mClickListener.onFlawClick(mInitIndex, mInitClickType, true);
            }
        }
    }


    /**
     * 添加瑕疵标记
     */
    public void addFlawMarkers() {
        // With no flaws no markers are created and mBreatheViews stays empty.
        if (mFlawPositions == null || mFlawPositions.size() == 0) {
            return;
        }
        for (int i = 0; i < mFlawPositions.size(); i++) {
            // Both coordinates must be non-empty for a visible marker; otherwise a placeholder is
            // stored in the else branch.
            if (!TextUtils.isEmpty(mFlawPositions.get(i).getPos_x())
                    && !TextUtils.isEmpty(mFlawPositions.get(i).getPos_y())) {

                BreatheView breatheView = new BreatheView(mContext);
                // The tag is the list position, read back in onClick to find the marker.
                breatheView.setTag(i);
                // An empty pos_color falls back to the default; Color.parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                breatheView.setInnerRadius(20).setOuterRadius(35).setText(String.valueOf(i + 1))
                        .setBreatheColor(Color.parseColor(TextUtils.isEmpty(mFlawPositions.get(i).getPos_color())
                                ? "#f4d333" : mFlawPositions.get(i).getPos_color()))
                        .setInnerColor(Color.parseColor(TextUtils.isEmpty(mFlawPositions.get(i).getPos_color())
                                ? "#f4d333" : mFlawPositions.get(i).getPos_color()));
                RelativeLayout.LayoutParams breatheParams = new LayoutParams(dp2px(mContext, 30)
                        , dp2px(mContext, 30));
                // pos_x is parsed, truncated to int, scaled by (containerWidth - 40dp) /
                // imageWidth, then shifted 7dp left. Example at density 3 with 960 px usable width
                // and imageWidth 800: "400.7" gives 400 * 960 / 800 = 480, minus 21 = 459 px.
                // Non-numeric text throws NumberFormatException.
                breatheParams.leftMargin = ((int) (Double.parseDouble(mFlawPositions.get(i).getPos_x()))) *
                        (mContainerWidth - dp2px(mContext, 40)) / mImageWidth
                        - dp2px(mContext, 7);
                // The vertical scale uses the computed container height. Example: pos_y 300 with
                // height 720 and imageHeight 600 gives 360 - 21 = 339 px.
                breatheParams.topMargin = ((int) (Double.parseDouble(mFlawPositions.get(i).getPos_y())))
                        * mContainerHeight / mImageHeight
                        - dp2px(mContext, 7);
                breatheView.setLayoutParams(breatheParams);
                addView(breatheView);
                // Every marker is stored, so mBreatheViews follows the list positions that the
                // tags, setData and selectFlaw use. Markers without images are not clickable.
                mBreatheViews.add(breatheView);
                if (mFlawPositions.get(i).getImg_lists() == null || mFlawPositions.get(i).getImg_lists().size() == 0) {
                    continue;
                }
                breatheView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag holds the position set when the marker was built.
                        int index = (int) v.getTag();
                        // Only one marker breathes at a time; the previous one is stopped first.
                        if (mSelectedIndex != -1) {
                            mBreatheViews.get(mSelectedIndex).stopBreathing();
                        }
                        mBreatheViews.get(index).startBreathing();
                        if (mClickListener != null) {
                            // The click type is always the one given to setData. mSelectedIndex
                            // changes only after the callback, so the listener still sees the
                            // previous selection.
                            mClickListener.onFlawClick(index, mInitClickType, false);
                        }
                        mSelectedIndex = index;
                    }
                });
            } else {
                // An unshown marker keeps mBreatheViews at the list positions.
                mBreatheViews.add(new BreatheView(mContext));
            }
        }
    }

    /**
     * Selects a marker without calling the listener. Passing the current index does nothing, and
     * the index must be a valid position, since -1 or out of range throws.
     */
    public void selectFlaw(int index) {
        if (index != mSelectedIndex) {
            if (mSelectedIndex != -1) {
                mBreatheViews.get(mSelectedIndex).stopBreathing();
            }
            mBreatheViews.get(index).startBreathing();
            mSelectedIndex = index;
        }
    }

    /**
     * Adding 0.5 before the cast rounds to the nearest pixel. Example: 7dp at density 2.75 gives
     * 19.25 + 0.5, which becomes 19.
     */
    public int dp2px(Context context, double dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setClickListener(OnClickListener listener) {
        mClickListener = listener;
    }

    public interface OnClickListener {
        /**
         * clickType is the second value given to setData, or -1.
         */
        void onFlawClick(int index, int clickType, boolean isFromSetData);
    }

}
