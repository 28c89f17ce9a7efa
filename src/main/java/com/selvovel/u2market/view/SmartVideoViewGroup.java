package com.selvovel.u2market.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The box that holds the small video player.
 */
public class SmartVideoViewGroup extends RelativeLayout {

    public SmartVideoViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
