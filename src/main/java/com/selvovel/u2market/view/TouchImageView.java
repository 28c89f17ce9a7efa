/*
 * Every touch is fed to a scale detector and a gesture detector. Pinch and double tap go through
 * zoomBy or resetScale, which update scale and the extra matrix. applyMatrix then pulls the
 * content back so no gap shows at any edge, updates the edge flags and sets the matrix as the
 * view's animation matrix. A new drawable resets the zoom state.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.selvovel.u2market.view.touchview.TouchImageViewHelper;

/**
 * An image view that zooms: pinch or double tap scales it (1x to 3x), a drag pans it while
 * zoomed, a single tap goes to the shared image click listener. onLeftSide/onRightSide tell a
 * pager when the zoomed image sits at an edge.
 */
public class TouchImageView extends ImageView {
    /**
     * Upper bound of scale; zoomBy clamps every result into the range 1 to MAX_SCALE.
     */
    private static final float MAX_SCALE = 3f;
    /**
     * Edge flags, recomputed in applyMatrix and set to true in setImageDrawable; a pager reads
     * them directly.
     */
    public boolean onLeftSide;
    public boolean onRightSide;
    /**
     * The zoom level is tracked on its own, apart from the matrix. It is reset to exactly 1f, and
     * zoomBy's clamp can also return exactly 1f, so comparing it to 1f with == works.
     */
    private float scale = 1f;
    /**
     * Applied through setAnimationMatrix, so it transforms the whole drawing of the view and not
     * the image matrix of ImageView.
     */
    private final Matrix extra = new Matrix();
    private OnZoomListener zoomListener;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // getScaleFactor is the ratio since the previous scale event, so zoomBy multiplies
                // these ratios into scale step by step.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The listener is read from the shared helper, so every TouchImageView uses the
                // same click listener, the one set through setOnImgClickListener.
                OnImageClickListener l = TouchImageViewHelper.getInstance().getImageClickListener();
                if (l != null) {
                    l.onImageClick();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles the zoom: a zoomed image resets to 1x, and an unzoomed one doubles
                // around the tap point, from scale 1 to min(3, 2) = 2.
                if (scale > 1f) {
                    resetScale();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    // onScroll's distances are the previous position minus the current one, so
                    // they are negated to move the content with the finger; panning works only
                    // while zoomed.
                    extra.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    /**
     * A static setter that replaces the click listener for every instance at once.
     */
    public static void setOnImgClickListener(OnImageClickListener listener) {
        TouchImageViewHelper.getInstance().imageClickListener = listener;
    }

    public void setOnZoomListener(OnZoomListener listener) {
        this.zoomListener = listener;
    }

    /** The pager may take a swipe only while the image is not zoomed. */
    public boolean pagerCanScroll() {
        // Only an unzoomed image gives the swipe to the pager; while it is zoomed, the drag pans
        // the image.
        return scale == 1f;
    }

    public void resetScale() {
        scale = 1f;
        extra.reset();
        applyMatrix();
        if (zoomListener != null) {
            zoomListener.onZoom(scale);
        }
    }

    private void zoomBy(float factor, float fx, float fy) {
        // Clamps the new scale into the range 1 to 3. For example, scale 2.5 times factor 1.5
        // gives 3.75, which is clamped to 3.
        float next = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        // Scales the matrix by next/scale around the focus point so that the matrix's total scale
        // follows scale. In the example above the ratio is 3 / 2.5 = 1.2.
        extra.postScale(next / scale, next / scale, fx, fy);
        scale = next;
        applyMatrix();
        if (zoomListener != null) {
            zoomListener.onZoom(scale);
        }
    }

    private void applyMatrix() {
        // At 1x any leftover translation is dropped, so the view returns exactly to its plain
        // position.
        if (scale == 1f) {
            extra.reset();
        }
        // Keeps the zoomed image covering the view: no gap at either edge.
        RectF r = new RectF(0, 0, getWidth(), getHeight());
        // Maps the view's bounds through the matrix to find where the content is drawn. For
        // example, a width of 100 at scale 2 gives left 0 and right 200; after a drag of +30, left
        // is 30 > 0, so dx = -30 pulls it back.
        extra.mapRect(r);
        float dx = 0;
        if (r.left > 0) {
            dx = -r.left;
        } else if (r.right < getWidth()) {
            dx = getWidth() - r.right;
        }
        float dy = 0;
        if (r.top > 0) {
            dy = -r.top;
        } else if (r.bottom < getHeight()) {
            dy = getHeight() - r.bottom;
        }
        extra.postTranslate(dx, dy);
        // After the correction, a flag is true when that edge of the content reaches the view's
        // edge, so the pager may take a swipe in that direction. At 1x r equals the view's bounds,
        // so both flags are true.
        onLeftSide = r.left + dx >= 0;
        onRightSide = r.right + dx <= getWidth();
        // At 1x the animation matrix is cleared (null), so the view draws without any transform.
        setAnimationMatrix(scale == 1f ? null : extra);
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new drawable starts unzoomed. This resets the state directly, without applyMatrix or a
        // call to the zoom listener.
        scale = 1f;
        extra.reset();
        onLeftSide = true;
        onRightSide = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. Returning true keeps the rest of each gesture's event
        // stream coming to this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Receives single taps; it is shared by all instances through the helper.
     */
    public interface OnImageClickListener {
        void onImageClick();
    }

    /**
     * Receives the new scale after each zoomBy and each resetScale.
     */
    public interface OnZoomListener {
        void onZoom(float zoomScale);
    }
}
