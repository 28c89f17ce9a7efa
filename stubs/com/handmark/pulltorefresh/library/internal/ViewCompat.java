// Stand-in for handmark pull-to-refresh (com.handmark.pulltorefresh, not served): its view helper, handed on to View.setBackground.
package com.handmark.pulltorefresh.library.internal;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewCompat {

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
