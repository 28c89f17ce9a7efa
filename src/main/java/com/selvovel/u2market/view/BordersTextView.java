/*
 * Draws a rounded-rectangle outline on top of the normal text drawing. Color, stroke width, corner
 * radius and padding come from XML attributes or setters. onSizeChanged builds the border
 * rectangle from the view size, and onDraw strokes it after the text.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.selvovel.u2market.R;

public class BordersTextView extends AppCompatTextView {

    /**
     * These defaults are computed once, at class load, from the system display density and rounded
     * to the nearest pixel.
     */
    private static int defaultPaddingHorizontal = dpToPx(2.0f);
    private static int defaultPaddingVertical = dpToPx(0.5f);
    private static float defaultStrokeWidth = dpToPx(0.5f);
    private static int defaultCornerRadius = dpToPx(1.5f);

    private Paint paint;
    private RectF borderRect;

    private int borderColor;
    private float borderStrokeWidth;
    private float cornerRadius;
    private int paddingHorizontal;
    private int paddingVertical;

    private int viewWidth, viewHeight;

    public BordersTextView(Context context) {
        this(context, null);
    }

    public BordersTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BordersTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderTextView);
        // Stroke width and corner radius are read as plain float pixel values, not as dimensions,
        // while the paddings are read as dimensions.
        borderStrokeWidth = typedArray.getFloat(R.styleable.BorderTextView_borderStrokeWidth, defaultStrokeWidth);
        // With the transparent default, no border shows until a color is given.
        borderColor = typedArray.getColor(R.styleable.BorderTextView_borderColor, Color.TRANSPARENT);
        cornerRadius = typedArray.getFloat(R.styleable.BorderTextView_cornerRadius, defaultCornerRadius);
        paddingHorizontal = typedArray.getDimensionPixelOffset(R.styleable.BorderTextView_padding_horizontal, defaultPaddingHorizontal);
        paddingVertical = typedArray.getDimensionPixelOffset(R.styleable.BorderTextView_padding_vertical, defaultPaddingVertical);
        typedArray.recycle();

        borderRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderStrokeWidth);
        // The padding set here replaces any padding given in XML.
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // The rectangle is inset by half the stroke at the top and left but by the full stroke at
        // the right and bottom. For example, 100x40 with stroke 2 gives 1,1 to 98,38.
        borderRect = new RectF(borderStrokeWidth * 0.5f, borderStrokeWidth * 0.5f, viewWidth - borderStrokeWidth, viewHeight - borderStrokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, paint);
    }

    /**
     * Rounds to the nearest pixel by adding .5 before truncating; at density 3, 0.5dp gives 1.5 +
     * .5 = 2 px.
     */
    private static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + .5f);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        paint.setColor(borderColor);
        invalidate();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setBorderStrokeWidth(float borderStrokeWidth) {
        this.borderStrokeWidth = borderStrokeWidth;
        // Rebuilt from the last size seen by onSizeChanged; before the first layout, that size is
        // 0.
        borderRect = new RectF(this.borderStrokeWidth * 0.5f, this.borderStrokeWidth * 0.5f, viewWidth - this.borderStrokeWidth, viewHeight - this.borderStrokeWidth);
        invalidate();
    }
}
