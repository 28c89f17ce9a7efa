/*
 * Receives measure, layout and draw callbacks from an activity's content view and turns them into
 * two records. The first is the page load: durations of onMeasure and onLayout passes gathered
 * until the first draw, then moved with onDraw into pageLoadEntity. The second is slow frames:
 * spans from measure start to draw end longer than 16 ms, at most 10. Phase start times are shared
 * through a map keyed by phase, and a measure start that no draw consumes is dropped by a posted
 * runnable. On the first draw of the activity named in activityName, the app-create end is
 * recorded in ApmUpload.
 */
package com.selvovel.agent;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.selvovel.agent.entity.PageLoadEntity;
import com.selvovel.agent.entity.ViewRenderEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 监测指定Activity 的页面加载速度以及页面绘制速度
 */
public class ActivityInstrumentation implements IRenderViewListener {
    private Activity activity;
    /**
     * Shared across activities; pruned of finished or destroyed activities each time an instance
     * is created.
     */
    private static List<ActivityInstrumentation> instances = new LinkedList<>();
    /**
     * Set through ApmUpload.Config. The first draw of an activity whose class has this name marks
     * the app-create end.
     */
    static String activityName;


    //page load time
    private PageLoadEntity pageLoadEntity;
    /**
     * Phase durations of the first frame. Set to null once the first draw records them, which
     * stops further collection.
     */
    private List<PageLoadEntity.MethodTimeEntity> methodTimes;
    private boolean drawPending;

    //view render total time
    private ViewRenderEntity viewRenderEntity;
    private Runnable measureRunnable;
    /**
     * Start times keyed by phase; each new pass of a phase overwrites the previous start.
     */
    private Map<String, Long> timestamps;

    /**
     * Copied from ApmUpload.uploadEnabled at construction, so later changes to that flag do not
     * affect this instance.
     */
    private boolean enabled;

    /**
     * Times the page load and the slow frames of activity, once its content view's renderListener
     * is this instance.
     */
    public ActivityInstrumentation(Activity activity) {
        this.activity = activity;
        for (Iterator<ActivityInstrumentation> it = instances.iterator(); it.hasNext(); ) {
            Activity old = it.next().activity;
            // isDestroyed exists only from API 17, so older devices prune on isFinishing alone.
            if (old == null || old.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && old.isDestroyed())) {
                it.remove();
            }
        }
        instances.add(this);
        enabled = ApmUpload.uploadEnabled;
        timestamps = new HashMap<>();
        methodTimes = new ArrayList<>();
        drawPending = true;
        pageLoadEntity = new PageLoadEntity();
        pageLoadEntity.name = activity.getClass().getName();
        // Page load is measured from the moment this instance is constructed.
        pageLoadEntity.ts1 = System.currentTimeMillis();
        viewRenderEntity = new ViewRenderEntity();
        viewRenderEntity.name = pageLoadEntity.name;
        // A measure that no draw follows is not a frame: its start is dropped.
        measureRunnable = new Runnable() {
            @Override
            public void run() {
                timestamps.remove("measure_1");
            }
        };
    }


    @Override
    public void viewMeasureBefore(View view) {
        timestamps.put("measure_1", System.currentTimeMillis());
        if (ApmUpload.testMode) {
            Log.i("apm_act", activity + "  ActivityInstrumentation.viewMeasureBefore");
        }
        // If a draw follows first, viewDrawAfter cancels this runnable; otherwise it runs later
        // and drops the measure start.
        view.post(measureRunnable);
    }


    @Override
    public void viewMeasureAfter(View view) {
        if (methodTimes != null) {
            // Each measure pass before the first draw adds its own entry. A missing start yields 0
            // from getTimestamp.
            methodTimes.add(new PageLoadEntity.MethodTimeEntity("onMeasure", getTimestamp("measure_1"), System.currentTimeMillis()));
        }

        if (ApmUpload.testMode)
            Log.i("apm_act", activity + "  ActivityInstrumentation.viewMeasureAfter");

    }

    @Override
    public void viewLayoutBefore(View view) {
        timestamps.put("layout_1", System.currentTimeMillis());
        if (ApmUpload.testMode)
            Log.i("apm_act", activity + "  ActivityInstrumentation.viewLayoutBefore");
    }

    @Override
    public void viewLayoutAfter(View view) {
        if (methodTimes != null) {
            methodTimes.add(new PageLoadEntity.MethodTimeEntity("onLayout", getTimestamp("layout_1"), System.currentTimeMillis()));
        }

        if (ApmUpload.testMode)
            Log.i("apm_act", activity + "  ActivityInstrumentation.viewLayoutAfter");
    }


    @Override
    public void viewDrawBefore(View view) {
        timestamps.put("draw_1", System.currentTimeMillis());
        if (ApmUpload.testMode)
            Log.i("apm_act", activity + "  ActivityInstrumentation.viewDrawBefore");
    }


    @Override
    public void viewDrawAfter(View view) {
        // With uploads disabled nothing is recorded, neither page load nor slow frames.
        if (!enabled) {
            return;
        }
        long now = System.currentTimeMillis();
        // The first draw closes the page load only if at least one measure or layout was recorded
        // before it.
        if (methodTimes != null && methodTimes.size() > 0) {
            if (drawPending) {
                drawPending = false;
                if (ApmUpload.testMode)
                    Log.i("apm_act", activity + "  ActivityInstrumentation.viewDrawAfter");
                String name;

                if (activity != null) {
                    name = activity.getClass().getName();
                } else {
                    name = view.getContext().getClass().getName();

                }
                if (!TextUtils.isEmpty(activityName) && activityName.equals(name)) {
                    ApmUpload.getInstance().recordAppCreateEnd(now);
                }


                // onDraw covers only the content view's dispatchDraw, from draw_1 to now.
                methodTimes.add(new PageLoadEntity.MethodTimeEntity("onDraw",
                        getTimestamp("draw_1"),
                        now));
                pageLoadEntity.item_time.addAll(methodTimes);
                methodTimes = null;
            }
        }

        // A frame runs from measure start to this draw end. For example, a measure at 1000 ms and
        // a draw end at 1030 ms give 30 ms, above 16, so the frame is stored; a draw end at 1010
        // ms gives 10 ms and is ignored. At most 10 slow frames are kept.
        Long time = timestamps.remove("measure_1");
        if (time != null && time > 0 && viewRenderEntity.ts1.size() < 10) {
            long renderTime = now - time;
            if (renderTime > 16) {
                if (ApmUpload.testMode)
                    Log.i("apm_act", activity + "  绘制 " + renderTime);
                viewRenderEntity.ts1.add(time);
                viewRenderEntity.ts2.add(now);
            }


            // The start was consumed here, so the runnable that would drop it is cancelled.
            view.removeCallbacks(measureRunnable);
        }

    }

    /**
     * Returns 0 when the key was never set or has been removed.
     */
    private long getTimestamp(String key){
        if (timestamps ==null){
            return 0;
        }
        try {
            Long value = timestamps.get(key);
            if (value != null) {
                return value;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

}
