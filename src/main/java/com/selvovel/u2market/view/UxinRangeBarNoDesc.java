/*
 * A horizontal bar with two thumbs over tickCount evenly spaced steps; the state is the two step
 * indices, with left ≤ right. xOf and indexAt convert between an index and an x position, onDraw
 * paints from the indices, and onTouchEvent moves the thumb nearer the touch one step at a time.
 * The listener hears every drag step and the release.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selvovel.u2market.R;

/**
 * A range bar with two thumbs over indexed steps (attribute tickCount: the size of the values
 * array it picks from), moved by touch to the nearest step.
 */
public class UxinRangeBarNoDesc extends View {
    /**
     * At least 2, so tickCount - 1 is never zero in xOf and indexAt.
     */
    private final int tickCount;
    /**
     * Kept at or below rightIndex by every setter and every touch path.
     */
    private int leftIndex;
    private int rightIndex;
    /**
     * Chosen on ACTION_DOWN and kept for the moves that follow, so a thumb never switches partway
     * through a drag.
     */
    private boolean movingLeft;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private OnUxinRangeBarActionUpListener listener;

    public UxinRangeBarNoDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeBarNoDesc);
        // The attribute defaults to 2 and is raised to 2 when smaller.
        tickCount = Math.max(2, a.getInt(R.styleable.RangeBarNoDesc_tickCount, 2));
        a.recycle();
        rightIndex = tickCount - 1;
        // 10 dp in pixels: at density 3 the radius is 30 px, the line is 10 px thick and the
        // measured height is 90 px.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(thumbRadius / 3);
    }

    /**
     * Clamps both indices into range and keeps left ≤ right. With tickCount 5, (7, 2) gives left 4
     * and right max(4, 2) = 4.
     */
    public void setRangeIndices(int left, int right) {
        leftIndex = Math.max(0, Math.min(left, tickCount - 1));
        rightIndex = Math.max(leftIndex, Math.min(right, tickCount - 1));
        invalidate();
    }

    /**
     * Same as setRangeIndices under another name.
     */
    public void setRangeIndex(int left, int right) {
        setRangeIndices(left, right);
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setOnUxinRangeBarActionUpListener(OnUxinRangeBarActionUpListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always three thumb radii, whatever heightMeasureSpec asks for; the width
        // follows the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (thumbRadius * 3));
    }

    private float xOf(int index) {
        // The track runs from one radius in from each side. With width 330, radius 15 and
        // tickCount 5, the track is 300 long, so index 2 sits at 15 + 150 = 165.
        return thumbRadius + (getWidth() - 2 * thumbRadius) * index / (tickCount - 1);
    }

    private int indexAt(float x) {
        float step = (getWidth() - 2 * thumbRadius) / (tickCount - 1);
        // The inverse of xOf, rounded to the nearest step and clamped so touches outside the track
        // land on the end steps. With the numbers above, x = 100 gives 85 / 75 ≈ 1.13, which
        // rounds to index 1.
        return Math.max(0, Math.min(tickCount - 1, Math.round((x - thumbRadius) / step)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // The grey full-width track is drawn first, then the orange span between the thumbs, then
        // the thumbs on top of it.
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.rgb(0xf8, 0x5d, 0x00));
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        canvas.drawCircle(xOf(leftIndex), y, thumbRadius, paint);
        canvas.drawCircle(xOf(rightIndex), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger.
                movingLeft = Math.abs(index - leftIndex) < Math.abs(index - rightIndex) || index < leftIndex;
                // Stops the parent from taking over the gesture, for example as a scroll, while
                // the thumb is being dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the touched step
            case MotionEvent.ACTION_MOVE:
                if (movingLeft) {
                    // min and max keep the moving thumb from crossing the other one; it stops on
                    // the same step instead.
                    leftIndex = Math.min(index, rightIndex);
                } else {
                    rightIndex = Math.max(index, leftIndex);
                }
                invalidate();
                if (listener != null) {
                    // Called on every down and move, even when neither index has changed.
                    listener.onRangeDragged(this, leftIndex, rightIndex);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Called on both up and cancel; the listener reads the final indices from the bar
                // itself.
                if (listener != null) {
                    listener.onRangeReleased(this);
                }
                return true;
        }
        // Any other action, such as a second pointer, goes to the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Callbacks for dragging a thumb and for releasing the touch.
     */
    public interface OnUxinRangeBarActionUpListener {
        void onRangeReleased(UxinRangeBarNoDesc rangeBar);

        void onRangeDragged(UxinRangeBarNoDesc rangeBar, int left, int right);
    }
}
