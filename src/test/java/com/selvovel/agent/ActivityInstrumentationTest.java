/*
 * Runs one page through measure, layout and draw by hand at 480 by 800 px, then checks the
 * Robolectric log under the tag apm_act for all six before and after hooks. Each log message is
 * cut to the text after its last dot, so only the hook name is compared. containsAll ignores order
 * and extra entries.
 */
package com.selvovel.agent;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * APM page timing: nothing in the app places ContentFrameLayout or makes an ActivityInstrumentation,
 * so the test places them as a page would; measuring, laying out and drawing the page then runs
 * every hook (logged in test mode).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActivityInstrumentationTest {

    @Test
    public void placedContentViewTimesTheFirstFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContentFrameLayout content = new ContentFrameLayout(activity, null);
        TextView text = new TextView(activity);
        text.setText("page");
        content.addView(text);
        // Set before the measure, layout and draw calls below, since the hooks fire during those
        // passes.
        content.renderListener = new ActivityInstrumentation(activity);
        ApmUpload.testMode = true;

        // EXACTLY specs fix the size at 480 by 800 px, matching the layout bounds and the bitmap
        // below.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        // Drawing into an offscreen bitmap runs the draw pass without a window.
        content.draw(new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)));

        List<String> hooks = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("apm_act")) {
            // lastIndexOf('.') + 1 keeps the text after the last dot; a message with no dot is
            // kept whole, since −1 + 1 is 0.
            hooks.add(item.msg.substring(item.msg.lastIndexOf('.') + 1));
        }
        // The list of hooks found is used as the failure message, so a miss shows which hooks did
        // log.
        assertTrue(hooks.toString(), hooks.containsAll(java.util.Arrays.asList(
                "viewMeasureBefore", "viewMeasureAfter", "viewLayoutBefore", "viewLayoutAfter", "viewDrawBefore", "viewDrawAfter")));
    }
}
