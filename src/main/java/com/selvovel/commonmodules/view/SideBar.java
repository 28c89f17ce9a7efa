package com.selvovel.commonmodules.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An index bar of letters.
 */
public class SideBar extends View {

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
