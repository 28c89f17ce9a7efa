/*
 * Any flag but 1 gives GONE, which also frees the view's layout space.
 */
package com.selvovel.ads.utils;

import android.view.View;

public class ViewUtils {
    /** Shows the view when the ad's show flag is 1, else hides it. */
    public static void setVisibility(View view, int show) {
        view.setVisibility(show == 1 ? View.VISIBLE : View.GONE);
    }
}
