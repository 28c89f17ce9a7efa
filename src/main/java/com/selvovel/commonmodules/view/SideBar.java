package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The letter index bar of the shared widget, for the market's pickers: touching a letter reports
 * it and shows it in the given dialog layout (in its first text view) until the finger lifts.
 */
public class SideBar extends com.selvovel.supportlib.baseui.widget.SideBar {

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRlView(RelativeLayout rlView) {
        setIndicator(rlView, rlView.getChildAt(0) instanceof TextView ? (TextView) rlView.getChildAt(0) : null);
    }

    public void setOnTouchingLetterChangedListener(final OnTouchingLetterChangedListener listener) {
        super.setOnTouchingLetterChangedListener(new com.selvovel.supportlib.baseui.widget.SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter, int index) {
                listener.onTouchingLetterChanged(letter);
            }
        });
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
