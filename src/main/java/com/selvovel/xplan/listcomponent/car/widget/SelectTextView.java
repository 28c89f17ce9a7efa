/*
 * Draws a TextView whose width is always measured as exactly the incoming spec size, then paints
 * an extra string and optional border strips on top of the normal text. setTextAndColor stores
 * that string and its colour and requests a redraw. onDraw uses one Paint for both the text and
 * the borders, switching its colour before each. borderFlags decides which edges get a strip, and
 * each strip can be inset by the left or right padding.
 */
package com.selvovel.xplan.listcomponent.car.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class SelectTextView extends TextView {

    private Paint paint;

    private int color;

    /**
     * Reused on every draw to hold the measured bounds of the extra string, so onDraw allocates no
     * Rect.
     */
    Rect textBounds = new Rect();

    private boolean useLeftPadding;

    private boolean useRightPadding;

    private String text = "";

    /**
     * -1 means onDraw falls back to the view's own text size. Any other value is used as the paint
     * size.
     */
    private float textSize  = -1;

    /**
     * Bit set tested against Gravity.TOP and Gravity.BOTTOM; 0 draws no border strip.
     */
    private int borderFlags = 0;

    private int borderWidth;

    private int borderColor;

    /**
     * When false, onDraw skips the extra string but still draws the borders.
     */
    private boolean drawText = true;

    public SelectTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SelectTextView(Context context) {
        super(context);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is always measured as an exact size
        int widthMode = MeasureSpec.EXACTLY;
        // A spec of AT_MOST 300px becomes EXACTLY 300px, so wrap_content still fills the offered
        // width.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int measureWidth = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        super.onMeasure(measureWidth, heightMeasureSpec);
    }

    private void initPaint() {
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        paint = new Paint();
        // Right alignment makes the x passed to drawText the right edge of the string.
        paint.setTextAlign(Align.RIGHT);
        paint.setAntiAlias(true);
    }

    public SelectTextView setTextAndColor(String content, int color) {
        this.text = content;
        this.color = color;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = this.getWidth(), h = this.getHeight();

        if(drawText){
            paint.setColor(color);
            if(textSize == -1){
                paint.setTextSize(getTextSize());
            }else{
                paint.setTextSize(textSize);
            }
            // Measures the string at the size just set, because its bounds height feeds the
            // baseline below.
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // Baseline is (bounds height + view height) / 2 in integer division. For h=100 and a
            // 20px high string this gives 60, which puts the glyph box at about 40..60, centred
            // vertically.
            canvas.drawText(text, w - getCompoundPaddingRight(), (textBounds.height() + h) / 2, paint);
        }

        // The top strip runs from y=0 down to borderWidth. The bottom strip below runs from
        // h-borderWidth to h.
        if((borderFlags & Gravity.TOP) == Gravity.TOP){
            paint.setColor(borderColor);
            canvas.drawRect(useLeftPadding ? getPaddingLeft() : 0, 0, useRightPadding ? (w - getPaddingRight()) : w,
                    borderWidth, paint);
        }

        if((borderFlags & Gravity.BOTTOM) == Gravity.BOTTOM){
            paint.setColor(borderColor);
            canvas.drawRect(useLeftPadding ? getPaddingLeft() : 0, h - borderWidth, useRightPadding ? w
                    - getPaddingRight() : w, h, paint);
        }
    }
}
