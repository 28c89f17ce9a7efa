package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The arc progress view under the name its layouts and holders use (drawn by ArcProgressBarCommon).
 */
public class ArcProgressBar extends ArcProgressBarCommon {

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
