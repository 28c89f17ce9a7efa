package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A progress drawn as an arc.
 */
public class ArcProgressBar extends View {

    public ArcProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
