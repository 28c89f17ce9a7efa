/*
 * Builds its whole UI in code: a vertical, centered column with the question first and the two
 * buttons below it in the order they are added. A click reports the button's index to a single
 * listener. Text appears only once setFlowRange has been called, so the question stays empty until
 * then.
 */
package com.solrino.usedcar.videoplaylib;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks, on mobile data, which definition to play: button 0 the first one, button 1 the last one.
 * The flow range is shown in the question.
 */
public class QueryWindow extends LinearLayout {
    private final TextView question;
    /**
     * Only one listener is held: a later set replaces the earlier one, and clicks before any set
     * are dropped.
     */
    private QueryWindowButtonPress listener;

    public QueryWindow(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#CC000000"));
        question = new TextView(context);
        question.setTextColor(Color.WHITE);
        addView(question);
        addButton(context, "流畅播放", 0);
        addButton(context, "高清播放", 1);
    }

    /**
     * button is final so the click listener can capture it; each TextView reports its own index.
     */
    private void addButton(Context context, String text, final int button) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor("#f85d00"));
        // Top padding only, in raw pixels, separates each button from the view above it.
        view.setPadding(0, 24, 0, 0);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonPressed(button);
                }
            }
        });
        addView(view);
    }

    public void setFlowRange(long low, long high) {
        // low and high are printed as bare numbers with no unit; for example, 5 and 12 end the
        // text with "5-12".
        question.setText("您正在使用非wifi网络，播放将消耗流量 " + low + "-" + high);
    }

    public void setOnQueryButtonPressedListener(QueryWindowButtonPress listener) {
        this.listener = listener;
    }

    public interface QueryWindowButtonPress {
        void onButtonPressed(int button);
    }
}
