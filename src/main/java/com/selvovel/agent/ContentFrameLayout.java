/*
 * FrameLayout that wraps its own measure, layout and child drawing in before and after calls to an
 * optional renderListener, so the measured time includes the whole subtree. With no listener set,
 * it behaves as a plain FrameLayout.
 */
package com.selvovel.agent;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 用于Activity 中的view Render 速度监控
 */
public class ContentFrameLayout extends FrameLayout {

    public ContentFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentFrameLayout(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Null by default; once set, every measure, layout and draw pass of this layout is reported to
     * it.
     */
    public IRenderViewListener renderListener;


    /**
     * The before call comes first so that the timing covers the measure of all children.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (renderListener != null) {
            renderListener.viewMeasureBefore(this);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (renderListener != null) {
            renderListener.viewMeasureAfter(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (renderListener != null) {
            renderListener.viewLayoutBefore(this);
        }
        super.onLayout(changed, left, top, right, bottom);
        if (renderListener != null) {
            renderListener.viewLayoutAfter(this);
        }
    }

    /**
     * Hooks dispatchDraw rather than onDraw: a FrameLayout with no background can skip onDraw,
     * while dispatchDraw draws the children every frame.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (renderListener != null) {
            renderListener.viewDrawBefore(this);
        }
        super.dispatchDraw(canvas);
        if (renderListener != null) {
            renderListener.viewDrawAfter(this);
        }
    }
}
