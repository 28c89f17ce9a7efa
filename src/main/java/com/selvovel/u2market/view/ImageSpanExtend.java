/*
 * Centers an ImageSpan's drawable vertically within its text line. getSize widens the font metrics
 * so the line can hold the image, and draw translates the canvas to the middle of the line's top
 * and bottom.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class ImageSpanExtend extends ImageSpan {

    public ImageSpanExtend(Context context, int id) {
        super(context, id);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Example: a drawable 60 px tall with a font 40 px tall gives mTop 30 + 10 = 40 and
            // mBottom 30 - 10 = 20. The line then spans 60 px around the baseline.
            int mTop = drHeight / 2 + fontHeight / 4;
            int mBottom = drHeight / 2 - fontHeight / 4;

            fm.ascent = -mTop;
            fm.top = -mTop;
            fm.bottom = mBottom;
            fm.descent = mBottom;
        }
        // The span width is the bounds' right edge, which equals the drawable width only when its
        // left bound is 0.
        return rect.right;

    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();

        canvas.save();
        // 图片在行内垂直居中
        int transY = (bottom - top - b.getBounds().bottom) / 2 + top;

        canvas.translate(x, transY );
        b.draw(canvas);
        canvas.restore();
    }
}
