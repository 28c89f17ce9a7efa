/*
 * Draws the text by hand so that each soft-wrapped line is stretched to the full measured width,
 * while lines ending in a newline and the last line stay left-aligned. onDraw walks the lines the
 * TextView layout has already broken and chooses between a plain drawText and drawJustifiedLine.
 * The drawY field carries the current baseline from onDraw into drawJustifiedLine, so each line is
 * drawn before drawY is advanced.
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

/**
 * 自定义字符串两端拉伸TextView
 */
public class JustifyTextView extends TextView {

    private int drawY = 0;
    private int measuredWidth;

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * 重写onDraw方法，进行两端对齐
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the text colour and drawable state are copied into the
        // paint here before any text is drawn.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        measuredWidth = getMeasuredWidth();

        String content = getText().toString();
        // Reset on every draw, so the first baseline sits one text size below the top.
        drawY = 0;
        drawY += getTextSize();
        Layout layout = getLayout();
        if (layout != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            int drawLineHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
            // The line advance is the font height times the layout's spacing multiplier plus its
            // spacing add. For example, ascent -30 and descent 8 give 38, and a multiplier of 1.2
            // with an add of 0 moves each line down 45 px after truncation.
            int extra = (int) (drawLineHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

            for (int i = 0; i < layout.getLineCount(); i++) {
                int lineStart = layout.getLineStart(i);
                int lineEnd = layout.getLineEnd(i);
                float lineWidth = StaticLayout.getDesiredWidth(content, lineStart, lineEnd, getPaint());
                String line = content.substring(lineStart, lineEnd);
                // Only a line broken by the layout that is not the last one is justified. A line
                // ending in '\n' ends a paragraph and is drawn as is.
                if (isWrappedLine(line) && i < layout.getLineCount() - 1) {
                    drawJustifiedLine(canvas, lineStart, line, lineWidth);
                } else {
                    canvas.drawText(line, 0, drawY, paint);
                }
                drawY += extra;
            }

        }
    }

    /**
     * 绘制两端对齐的当前行
     *
     * @param canvas    画布
     * @param lineStart 当前行首字符的位置
     * @param line      当前行内容
     * @param lineWidth 文字占的宽度
     */
    private void drawJustifiedLine(Canvas canvas, int lineStart, final String line, float lineWidth) {
        float startX = 0;
        String trimLine = line;

        boolean hasIndent = hasIndent(lineStart, trimLine);
        // 首行缩进
        if (hasIndent) {
            canvas.drawText("  ", startX, drawY, getPaint());
            startX = startX + StaticLayout.getDesiredWidth("  ", getPaint());
            // 去掉空格缩进
            trimLine = line.substring(2);
        }

        // The spare width is shared among the gaps between the characters that remain after the
        // indent is removed.
        int spaceCount = trimLine.length() - 1;

        int beginIndex = 0;
        // Two leading ideographic spaces are drawn as one block at their natural width, and the
        // loop below starts after them.
        if (trimLine.length() > 2) {
            // 如果前两个字符都是全角空格
            if (trimLine.charAt(0) == '\u3000' && trimLine.charAt(1) == '\u3000') {
                String firstTwoWord = trimLine.substring(0, 2);
                float firstTwoLen = StaticLayout.getDesiredWidth(firstTwoWord, getPaint());
                canvas.drawText(firstTwoWord, startX, drawY, getPaint());
                startX = startX + firstTwoLen;
                beginIndex = 2;
            }
        }

        // 平均间距
        float d = (measuredWidth - lineWidth) / spaceCount;

        // 绘制当前行字符串
        for (int i = beginIndex; i < trimLine.length(); i++) {
            String c = String.valueOf(trimLine.charAt(i));
            float cw = StaticLayout.getDesiredWidth(c, getPaint());
            canvas.drawText(c, startX, drawY, getPaint());
            startX += cw + d;
        }

    }

    /**
     * 首行缩进判断
     */
    private boolean hasIndent(int start, String line) {
        // An indent is two ASCII spaces at the start of a line longer than three characters.
        return (line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ');
    }

    /**
     * 判断是不是换行的行
     */
    private boolean isWrappedLine(String line) {
        // A null or empty line counts as not wrapped, so it is drawn without justification.
        if (line == null || line.length() == 0) {
            return false;
        } else {
            return line.charAt(line.length() - 1) != '\n';
        }
    }

}
