package com.selvovel.commonmodules.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * An index bar of letters. Touching a letter reports it and shows it in the given dialog layout
 * (in its first text view) until the finger lifts.
 */
public class SideBar extends View {

    private static final String[] DEFAULT_LETTERS = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private String[] letters = DEFAULT_LETTERS;
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RelativeLayout rlView;
    private OnTouchingLetterChangedListener listener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    /** The letters to show; null shows "热" and A to Z. */
    public void setLetter(String[] letters) {
        this.letters = letters != null ? letters : DEFAULT_LETTERS;
        choose = -1;
        invalidate();
    }

    public void setRlView(RelativeLayout rlView) {
        this.rlView = rlView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    /** The letter at a height of the bar, or null outside it. */
    public String letterAt(float y) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int index = height > 0 ? (int) ((y - getPaddingTop()) / height * letters.length) : -1;
        return index >= 0 && index < letters.length ? letters[index] : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float itemHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / letters.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#F85D00") : Color.parseColor("#666666"));
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            canvas.drawText(letters[i], getWidth() / 2f, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (rlView != null) {
                    rlView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                String letter = letterAt(event.getY());
                int index = letter == null ? -1 : java.util.Arrays.asList(letters).indexOf(letter);
                // Only a change of letter is reported, not every move over the same one.
                if (letter != null && index != choose) {
                    choose = index;
                    if (rlView != null) {
                        rlView.setVisibility(View.VISIBLE);
                        if (rlView.getChildAt(0) instanceof TextView) {
                            ((TextView) rlView.getChildAt(0)).setText(letter);
                        }
                    }
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letter);
                    }
                    invalidate();
                }
                break;
        }
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
