/*
 * Shows a title row above a RangeBar and keeps the text at the right of the title in step with the
 * chosen range. setData fills the title and hands labels, max and the starting range to the bar.
 * It then wraps the caller's listener so that each change first rewrites the text and is then
 * forwarded. showRange builds that text, treating zero or less as no lower limit and max or more
 * as no upper limit.
 */
package com.selvovel.xplan.listcomponent.car.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A titled range picker: the title, the chosen range as text on the right, and a RangeBar.
 */
public class ChoseBarView extends LinearLayout {
    private final TextView titleView;
    private final TextView rightText;
    private final RangeBar rangeBar;
    /**
     * Kept from setData for showRange. labels must hold at least one entry, because showRange
     * indexes its last one when the whole bar is chosen.
     */
    private String[] labels;
    private int max;
    private String unit;

    public ChoseBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RelativeLayout head = new RelativeLayout(context);
        titleView = new TextView(context);
        head.addView(titleView);
        rightText = new TextView(context);
        // The range text sits at the right end of the header, while the title keeps the left.
        RelativeLayout.LayoutParams right = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        right.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        head.addView(rightText, right);
        addView(head, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rangeBar = new RangeBar(context);
        addView(rangeBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public View getTitleView() {
        return titleView;
    }

    /**
     * @param labels labels under the bar; the last one is shown when the right thumb is at max
     * @param max    the bar's top value, which stands for no upper limit
     */
    public void setData(CharSequence title, String[] labels, int max, int left, int right, String unit,
                        final RangeBar.OnChangeListener listener) {
        this.labels = labels;
        this.max = max;
        this.unit = unit;
        titleView.setText(title);
        rangeBar.setLabels(labels).setMaxValue(max).setRange(left, right);
        // The starting range is written here so the text is right before the first drag.
        showRange(left, right);
        rangeBar.setOnChangeListener(new RangeBar.OnChangeListener() {
            @Override
            public void onRangeChanged(View barview, int l, int r, boolean released) {
                // The text is rewritten before the caller is told, so a listener that reads
                // getRightText sees the new range.
                showRange(l, r);
                if (listener != null) {
                    listener.onRangeChanged(barview, l, r, released);
                }
            }
        });
    }

    /**
     * The chosen range as text: the last label for the whole bar, "10万以下", "10万以上" or "10-20万".
     */
    public String getRightText() {
        return rightText.getText().toString();
    }

    private void showRange(int left, int right) {
        String text;
        // With max 50 and unit 万: (0, 50) gives the last label, (0, 20) gives 20万 with the below
        // suffix, (10, 50) gives 10万 with the above suffix, and (10, 20) gives 10-20万.
        if (left <= 0 && right >= max) {
            text = labels[labels.length - 1];
        } else if (left <= 0) {
            text = right + unit + "以下";
        } else if (right >= max) {
            text = left + unit + "以上";
        } else {
            text = left + "-" + right + unit;
        }
        rightText.setText(text);
    }
}
