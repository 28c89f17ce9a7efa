/*
 * Draws the text centered line by line through a StaticLayout built at the view's current width,
 * with the current text size and color. onDraw does not call super, so the layout drawn at the
 * canvas origin is all that appears, without TextView's own text drawing or padding.
 */
package com.selvovel.u2market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class CenterTextView extends TextView {

    private StaticLayout layout;
    private TextPaint paint;

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The layout is also rebuilt before each draw, so text or color changed later are drawn
        // on the next draw.
        buildLayout();
    }

    private void buildLayout()  {

        // 按当前宽度构建居中对齐的StaticLayout
        paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        paint.setColor(getCurrentTextColor());
        // A spacing multiplier of 1.0 and extra spacing of 0 keep the normal line height. Passing
        // false for includepad leaves out the font's extra padding.
        layout = new StaticLayout(getText(), paint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildLayout();
        layout.draw(canvas);

    }
}
