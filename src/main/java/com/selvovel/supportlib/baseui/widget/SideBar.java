/*
 * A vertical index bar that draws a column of labels, evenly spaced in its padded height, and
 * turns touches into label indexes. onTouchEvent maps the touch y to an index. Each time that
 * index changes, it stores the index in choose, shows the indicator, writes the label into the
 * text view and tells the listener. A release or cancel clears choose and hides the indicator, and
 * onDraw uses choose to color the selected label.
 */
package com.selvovel.supportlib.baseui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 字母索引条：竖直排列字母，按住或滑动时回调所触字母及其下标，并在setTextView给的视图中显示该字母
 */
public class SideBar extends View {

    private static final String[] DEFAULT_LETTERS = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private String[] letters = DEFAULT_LETTERS;
    /**
     * -1 means no label is selected. Any other value is an index into letters.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View indicator;
    private TextView textView;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /**
     * @param letters 要显示的字母，null 使用默认的"热"和A-Z
     */
    public void setLetter(String[] letters) {
        this.letters = letters != null ? letters : DEFAULT_LETTERS;
        // Cleared because the old index may not exist in the new array.
        choose = -1;
        invalidate();
    }

    /**
     * @param textView 按住时显示当前字母的视图，松开后隐藏
     */
    public void setTextView(TextView textView) {
        // The same view serves as both indicator and label, so it is both shown and filled with
        // the label.
        setIndicator(textView, textView);
    }

    /**
     * @param indicator 按住时显示、松开后隐藏的视图
     * @param label     indicator 中显示当前字母的文本
     */
    protected void setIndicator(View indicator, TextView label) {
        this.indicator = indicator;
        this.textView = label;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Each label gets an equal share. For example, 540px of inner height over 27 labels gives
        // 20px per slot.
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.length;
        float x = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#F85D00") : Color.parseColor("#666666"));
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            // Subtracting half of ascent+descent puts the text's vertical center on centerY,
            // because ascent is negative and descent is positive.
            canvas.drawText(letters[i], x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uses the same proportion as onDraw. With 540px and 27 labels, a y of 250 gives
        // 250/540*27 = 12.5, so the index is 12, which is L in the default array.
        int index = height > 0 ? (int) ((event.getY() - getPaddingTop()) / height * letters.length) : -1;
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (indicator != null) {
                    indicator.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // Only a change of letter is reported, not every move over the same one.
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (indicator != null) {
                        indicator.setVisibility(View.VISIBLE);
                    }
                    if (textView != null) {
                        textView.setText(letters[index]);
                    }
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index], index);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true for every action, including ACTION_DOWN, keeps the later move and up
        // events coming to this view.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter, int index);
    }
}
