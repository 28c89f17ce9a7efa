/*
 * Draws a line with a highlighted span between two round thumbs, and lets touch move the thumbs
 * between evenly spaced ticks. xOf maps a tick index to a pixel and indexAt maps a touch back to
 * the nearest tick. onDraw and onTouchEvent share leftIndex, rightIndex and movingLeft. A press
 * picks which thumb moves, later moves keep moving that thumb, each step is reported to the
 * listener, and the end of the gesture is reported as a release.
 */
package com.selvovel.xplan.listcomponent.car.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.selvovel.xplan.listcomponent.R;

/**
 * A range bar without labels over tickCount ticks (attribute tickCount): two thumbs at tick
 * indices, moved by touch to the nearest tick.
 */
public class RangeBarNoDesc extends View {
    private final int tickCount;
    private int leftIndex;
    private int rightIndex;
    private boolean movingLeft;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private OnRangeBarActionUpListener listener;

    public RangeBarNoDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeBarNoDesc);
        // At least 2 ticks are kept, so tickCount - 1, the divisor in xOf and indexAt, is never
        // zero.
        tickCount = Math.max(2, a.getInt(R.styleable.RangeBarNoDesc_tickCount, 2));
        a.recycle();
        // The thumbs start at both ends, covering the whole bar.
        rightIndex = tickCount - 1;
        // The thumb radius is ten density-independent pixels. It also pads both ends of the line
        // and sets the view height.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        paint.setStrokeWidth(getResources().getDimension(R.dimen.rangebar_lineheight));
    }

    public void setThumbIndices(int left, int right) {
        // Both indices are clamped into 0..tickCount-1, and right is kept at or above left. With 5
        // ticks, setThumbIndices(3, 1) gives 3 and 3.
        leftIndex = Math.max(0, Math.min(left, tickCount - 1));
        rightIndex = Math.max(leftIndex, Math.min(right, tickCount - 1));
        invalidate();
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    public void setOnRangeBarActionUpListener(OnRangeBarActionUpListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width follows the parent's spec, but the height is always three thumb radii,
        // whatever the spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (thumbRadius * 3));
    }

    private float xOf(int index) {
        // With width 220, radius 10 and 5 ticks, the line spans 200 pixels, so index 2 sits at 10
        // + 200 * 2 / 4 = 110.
        return thumbRadius + (getWidth() - 2 * thumbRadius) * index / (tickCount - 1);
    }

    private int indexAt(float x) {
        float step = (getWidth() - 2 * thumbRadius) / (tickCount - 1);
        // Inverse of xOf, rounded to the nearest tick. With the same numbers, x = 130 gives 120 /
        // 50 = 2.4, so index 2. Touches past either end clamp to 0 or 4.
        return Math.max(0, Math.min(tickCount - 1, Math.round((x - thumbRadius) / step)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setColor(getResources().getColor(R.color.rangebar_default));
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(getResources().getColor(R.color.vertical_chose_right_check));
        // The chosen span and both thumbs are drawn over the full base line in the second color.
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        canvas.drawCircle(xOf(leftIndex), y, thumbRadius, paint);
        canvas.drawCircle(xOf(rightIndex), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAt(event.getX());
        // On a tie the right thumb moves, unless the touch lies left of the left thumb. With both
        // thumbs at 3, touching 1 moves the left thumb and touching 4 moves the right one.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb follows the finger.
                movingLeft = Math.abs(index - leftIndex) < Math.abs(index - rightIndex)
                        || (index < leftIndex);
                // Keeps a scrolling parent from taking over the drag once it starts on this bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the touched tick
            case MotionEvent.ACTION_MOVE:
                if (movingLeft) {
                    // A thumb cannot pass the other. Dragging the left thumb beyond the right one
                    // stops it at the right one's index.
                    leftIndex = Math.min(index, rightIndex);
                } else {
                    rightIndex = Math.max(index, leftIndex);
                }
                invalidate();
                if (listener != null) {
                    // Reported on every down and move, even when neither index changed.
                    listener.onRangeDragged(this, leftIndex, rightIndex);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    // Up and cancel both report a release, so listeners see the same end of a drag
                    // either way.
                    listener.onRangeReleased(this);
                }
                return true;
        }
        // Other actions, such as events from a second finger, go to the default handling.
        return super.onTouchEvent(event);
    }

    public interface OnRangeBarActionUpListener {
        void onRangeReleased(RangeBarNoDesc rangeBar);

        void onRangeDragged(RangeBarNoDesc rangeBar, int left, int right);
    }
}
