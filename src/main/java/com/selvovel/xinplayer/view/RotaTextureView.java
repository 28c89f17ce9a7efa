/*
 * A TextureView whose measured size comes from a MeasureHelper fed with the video size and
 * rotation. Its getBitmap(Bitmap) returns null until enableBitmap has been called.
 */
package com.selvovel.xinplayer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.TextureView;

import com.selvovel.xinplayer.utils.MeasureHelper;

/**
 * The shared video surface. It sizes itself to the video's size and rotation through MeasureHelper,
 * and hands out frames only once one has been drawn (enableBitmap), so no blank frame is captured.
 */
public class RotaTextureView extends TextureView {
    private final MeasureHelper measureHelper = new MeasureHelper(this);
    /**
     * Starts false and is only ever set to true; nothing in this class resets it.
     */
    private boolean bitmapEnabled;

    public RotaTextureView(Context context) {
        super(context);
    }

    public void setVideoSize(Point size) {
        // A null size is ignored and no layout is requested.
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

    public void enableBitmap() {
        bitmapEnabled = true;
    }

    @Override
    public Bitmap getBitmap(Bitmap bitmap) {
        // Callers must handle null. Before enableBitmap no frame is copied, and the bitmap passed
        // in is left untouched.
        return bitmapEnabled ? super.getBitmap(bitmap) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measureHelper.getMeasuredWidth(), measureHelper.getMeasuredHeight());
    }
}
