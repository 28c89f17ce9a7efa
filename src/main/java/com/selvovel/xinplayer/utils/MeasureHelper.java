/*
 * Computes the size a video view should take for given measure specs, keeping the video's aspect
 * ratio under the chosen scale type. A caller sets the video size and rotation, calls onMeasure
 * from its own measure pass, then reads the result through getMeasuredWidth and getMeasuredHeight.
 * onMeasure stores the result in fields and returns nothing, so the getters return zero until the
 * first call. Scale type 3 takes the spec sizes as they are; the other types fit, cover or clamp
 * the ratio inside the spec box.
 */
package com.selvovel.xinplayer.utils;

import android.view.View;

import com.selvovel.xinplayer.view.ZVideoType;

import java.lang.ref.WeakReference;

public final class MeasureHelper {
    private WeakReference<View> measuredWidthSource;
    private int measuredHeight;
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;
    private int rotation;
    /**
     * Read once at construction, so a later change to ZVideoType.videoType does not reach an
     * existing helper.
     */
    private int screenScaleType = ZVideoType.videoType;
    private int measuredWidth;

    /*自定义视图*/
    public MeasureHelper(View view){
        measuredWidthSource = new WeakReference<View>(view);
    }

    /**
     * Zero in either dimension means the size is not known yet; onMeasure then returns the spec
     * sizes unchanged.
     */
    public void setVideoSize(int videoWidth,int videoHeight){
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    /**
     * Only 90 and 270 are treated specially by onMeasure; any other value measures as unrotated.
     */
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void onMeasure(int measuredWidthSpec, int measuredHeightSpec) {
        // At 90 or 270 degrees the frame is drawn sideways, so the specs swap. The modes and sizes
        // below are taken from the swapped specs.
        if(rotation == 90 || rotation == 270)
        {
            int tempSpec = measuredWidthSpec;
            measuredWidthSpec = measuredHeightSpec;
            measuredHeightSpec = tempSpec;
        }

        int widthMode = View.MeasureSpec.getMode(measuredWidthSpec);
        int widthSize = View.MeasureSpec.getSize(measuredWidthSpec);

        int heightMode = View.MeasureSpec.getMode(measuredHeightSpec);
        int heightSize = View.MeasureSpec.getSize(measuredHeightSpec);

        View.getDefaultSize(videoWidth == 0 ? widthSize : videoWidth, measuredWidthSpec);
        View.getDefaultSize(videoHeight == 0 ? heightSize : videoHeight, measuredHeightSpec);
        // Start from the spec sizes; each branch below shrinks or grows one or both sides.
        int width = widthSize;
        int height = heightSize;
        if(screenScaleType != 3)
        {
            if(videoWidth > 0 && videoHeight > 0)
            {

                // With both specs AT_MOST the view may take any size up to the box, so the ratio
                // alone decides which side changes.
                if(widthMode == View.MeasureSpec.AT_MOST && heightMode == View.MeasureSpec.AT_MOST)
                {

                    float specAspectRatio = (float) widthSize / (float) heightSize;
                    float displayAspectRatio;
                    // Types 4 and 5 force a fixed 16:9 or 4:3 ratio, inverted when rotated because
                    // the specs were swapped; any other type uses the video's own width over
                    // height.
                    switch (screenScaleType)
                    {
                        case 4:
                            displayAspectRatio = 16.0f / 9.0f;
                            if(rotation == 90 || rotation == 270)
                                displayAspectRatio = 1.0f / displayAspectRatio;
                            break;
                        case 5:
                            displayAspectRatio = 4.0f / 3.0f;
                            if(rotation == 90 || rotation == 270)
                                displayAspectRatio = 1.0f / displayAspectRatio;
                            break;
                        default:
                            displayAspectRatio = (float) videoWidth / (float) videoHeight;
                            if(videoSarNum > 0 && videoSarDen > 0)
                                displayAspectRatio = displayAspectRatio * videoSarNum / videoSarDen;
                            break;
                    }
                    // True when the target ratio is wider than the box, e.g. a 1920x1080 video
                    // (1.78) in a 1080x1920 box (0.56).
                    boolean shouldBeWider = displayAspectRatio > specAspectRatio;

                    switch (screenScaleType)
                    {
                        // Type 1 grows the other side so the frame covers the whole box and one
                        // side overflows: in the example above, width becomes 1920 * 1.78 = 3413
                        // while height stays 1920.
                        case 1:
                            if (shouldBeWider) {
                                // too wide, fix width
                                width = (int) (height * displayAspectRatio);
                            } else {
                                // too high, fix height
                                height = (int) (width / displayAspectRatio);
                            }
                            break;
                        // Types 0, 4 and 5 shrink one side so the frame fits inside the box: the
                        // same example gives 1080 wide by 1080 / 1.78 = 607 high.
                        case 0:
                        case 4:
                        case 5:
                            if (shouldBeWider) {
                                // not high enough, fix height
                                height = (int) (width / displayAspectRatio);
                            } else {
                                // not wide enough, fix width
                                width = (int) (height * displayAspectRatio);
                            }
                            break;
                        // Any other type fits like type 0 but never exceeds the video's own pixel
                        // size, so a small video is not scaled up.
                        default:
                            if (shouldBeWider) {
                                // too wide, fix width
                                width = Math.min(videoWidth, widthSize);
                                height = (int) (width / displayAspectRatio);
                            } else {
                                // too high, fix height
                                height = Math.min(videoHeight, heightSize);
                                width = (int) (height * displayAspectRatio);
                            }
                            break;
                    }
                }
                else
                {
                    // With both sides fixed, cross-multiplying compares the ratios without
                    // division and the side that is too long shrinks: a 1920x1080 video in a
                    // 1000x1000 box gives height 1080 * 1000 / 1920 = 562 by integer division.
                    if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
                        if(videoWidth * height < videoHeight * width){
                            width = videoWidth * height / videoHeight;
                        }
                        else if(videoWidth * height > videoHeight * width)
                        {
                            height = videoHeight * width / videoWidth;
                        }
                    } else if (widthMode == View.MeasureSpec.EXACTLY) {
                        height = videoHeight * width / videoWidth;
                        if (heightMode == View.MeasureSpec.AT_MOST && height > heightSize)
                        {
                            height = heightSize;
                        }
                    } else if (heightMode == View.MeasureSpec.EXACTLY) {
                        width = videoWidth * height / videoHeight;
                        if (widthMode == View.MeasureSpec.AT_MOST && width > widthSize)
                        {
                            width = widthSize;
                        }
                    } else {
                        width = videoWidth;
                        height = videoHeight;
                        if (heightMode == View.MeasureSpec.AT_MOST && height > heightSize) {
                            height = heightSize;
                            width = videoWidth * height / videoHeight;
                        }
                        if (widthMode == View.MeasureSpec.AT_MOST && width > widthSize) {
                            width = widthSize;
                            height = videoHeight * width / videoWidth;
                        }
                    }
                }
            }
        }
        else
        {
            // fill parent: take the sizes of the measure specs
            width = widthSize;
            height = heightSize;
        }


        measuredWidth = width;
        measuredHeight = height;
    }

    public int getMeasuredWidth(){
        return measuredWidth;
    }

    public int getMeasuredHeight(){
        return measuredHeight;
    }
}
