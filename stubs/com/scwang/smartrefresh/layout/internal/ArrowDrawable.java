// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the downward arrow of the classic footer.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * A vertical stroke with a head at the bottom; the view turns it to point up.
 */
public class ArrowDrawable extends PaintDrawable {

    public ArrowDrawable() {
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.width();
        float height = bounds.height();
        if (width <= 0 || height <= 0) {
            return;
        }
        float stroke = Math.max(1f, Math.min(width, height) / 10f);
        mPaint.setStrokeWidth(stroke);
        float cx = bounds.left + width / 2f;
        float top = bounds.top + stroke;
        float bottom = bounds.bottom - stroke;
        float head = Math.min(width, height) * 0.35f;
        canvas.drawLine(cx, top, cx, bottom, mPaint);
        canvas.drawLine(cx, bottom, cx - head, bottom - head, mPaint);
        canvas.drawLine(cx, bottom, cx + head, bottom - head, mPaint);
    }
}
