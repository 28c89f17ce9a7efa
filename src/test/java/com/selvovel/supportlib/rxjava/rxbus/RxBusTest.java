/*
 * Checks that RxBus delivers a posted event only to callbacks of the matching type and stops
 * delivering after unregister; delivery runs on the main looper, so each post is followed by
 * idling that looper.
 */
package com.selvovel.supportlib.rxjava.rxbus;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    @Test
    public void deliversByTypeUntilUnregistered() {
        final List<String> got = new ArrayList<>();
        Object target = new Object();
        RxBus.getInstance().subscribe(target, new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                got.add(s);
            }
        });
        RxBus.getInstance().post(1);
        RxBus.getInstance().post("one");
        shadowOf(Looper.getMainLooper()).idle();
        RxBus.getInstance().unregister(target);
        RxBus.getInstance().post("two");
        shadowOf(Looper.getMainLooper()).idle();
        // Of the three posts, the Integer has the wrong type and "two" comes after unregister, so
        // only "one" arrives.
        assertEquals(1, got.size());
        assertEquals("one", got.get(0));
    }
}
