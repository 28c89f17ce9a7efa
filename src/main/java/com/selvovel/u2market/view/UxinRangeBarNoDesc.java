package com.selvovel.u2market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A range bar with two thumbs over indexed steps.
 */
public class UxinRangeBarNoDesc extends View {

    public UxinRangeBarNoDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
