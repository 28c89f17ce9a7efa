/*
 * Before and after hooks around a view's measure, layout and draw, called by ContentFrameLayout
 * and implemented by ActivityInstrumentation.
 */
package com.selvovel.agent;

import android.view.View;

public interface IRenderViewListener {
    void viewMeasureBefore(View view);

    void viewMeasureAfter(View view);

    void viewLayoutBefore(View view);

    void viewLayoutAfter(View view);

    void viewDrawBefore(View view);

    void viewDrawAfter(View view);
}
