/*
 * An ImageView that sizes itself the way the video surface does. The video size and rotation go to
 * a MeasureHelper, and each change asks for a new layout. onMeasure then takes the helper's width
 * and height as the view's own size.
 */
package com.selvovel.xinplayer.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selvovel.xinplayer.utils.MeasureHelper;

/**
 * Shows the cached frame at the size and rotation of the video, like RotaTextureView.
 */
public class ResizeImageView extends ImageView {
    private final MeasureHelper measureHelper = new MeasureHelper(this);

    public ResizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null size is ignored, so the last size passed in stays in force.
     */
    public void setVideoSize(Point size) {
        if (size != null) {
            measureHelper.setVideoSize(size.x, size.y);
            requestLayout();
        }
    }

    public void setRotation(int rotation) {
        super.setRotation(rotation);
        measureHelper.setRotation(rotation);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }
}
