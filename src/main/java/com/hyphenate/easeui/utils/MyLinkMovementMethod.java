package com.hyphenate.easeui.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener that runs the ClickableSpan under the finger in a TextView. One shared instance
 * is created on the first getInstance call.
 */
public class MyLinkMovementMethod implements View.OnTouchListener {
    private static MyLinkMovementMethod sInstance;

    public static MyLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new MyLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouch(View widget, MotionEvent event) {
        boolean ret = false;
        // The widget must be a TextView, or this cast throws.
        TextView textView = (TextView) widget;
        CharSequence charSequence = textView.getText();
        Spannable buffer = Spannable.Factory.getInstance().newSpannable(charSequence);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // Converts view coordinates to text-layout coordinates. For example, touch x 100, left
            // padding 20 and scrollX 30 give 110.
            x -= textView.getTotalPaddingLeft();
            y -= textView.getTotalPaddingTop();
            x += textView.getScrollX();
            y += textView.getScrollY();
            Layout layout = textView.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            // Returning true on DOWN over a link keeps the gesture here so the UP arrives. Only UP
            // runs the click, and only on the first span found.
            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(textView);
                }
                ret = true;
            }
        }
        // Touches that miss a link return false, so the view's own handling still runs.
        return ret;
    }

}
