/*
 * Exercises the QA dump of the stats events. The test turns on AutoStatisticManager's enabled
 * flag, makes sure EventManager is initialised, and caches one click event. It then registers
 * WriteBroadCastReceiver for "statistic.write" and sends that broadcast. Finally it waits for the
 * manager's statisticFile to fill and checks the toast text and the JSON grouping.
 */
package com.selvovel.autostatistictest;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selvovel.ServicesApp;
import com.selvovel.event.EventEntity;
import com.selvovel.event.EventManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The QA dump of the stats events: nothing in the app registers WriteBroadCastReceiver or turns the
 * dump on, so the test does both; a broadcast then writes the events collected so far to
 * Downloads/statistic.json.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServicesApp.class)
public class WriteBroadCastReceiverTest {

    @After
    public void turnOff() {
        // The manager is a process-wide instance, so the flag would stay on for later tests unless
        // it is reset here.
        AutoStatisticManager.getInstance(RuntimeEnvironment.getApplication()).enabled = false;
    }

    @Test
    public void broadcastWritesTheCollectedEvents() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        AutoStatisticManager.getInstance(app).enabled = true;
        EventManager events = EventManager.getInstance(app);
        // A non-null cache means an earlier test in the same process already ran init, so it is
        // not run twice.
        if (events.cache == null) {
            events.init("x_0", "user", "cid", "北京", "channel", "", 39.9, 116.4, "1");
        }
        EventEntity click = EventEntity.obtain();
        click.type = EventEntity.Event.CLICK_C;
        click.ev = "car_list#b=2/a=1";
        events.cacheEvent(click);

        // the file the manager chose in Downloads when it was made; the folder exists on a device
        Field file = AutoStatisticManager.class.getDeclaredField("statisticFile");
        // statisticFile is a private static field, so it is read reflectively, with a null
        // receiver.
        file.setAccessible(true);
        File dump = (File) file.get(null);
        // The Downloads folder exists on a device but not under Robolectric, so the write would
        // have no directory without this.
        dump.getParentFile().mkdirs();
        app.registerReceiver(new WriteBroadCastReceiver(), new IntentFilter("statistic.write"));
        app.sendBroadcast(new Intent("statistic.write"));
        // The file may be written after sendBroadcast returns, so the test polls until it exists
        // and is non-empty.
        assertTrue(ServicesApp.idleUntil(() -> dump.exists() && dump.length() > 0));
        assertEquals("收到广播我要写数据啦", ShadowToast.getTextOfLatestToast());
        // grouped by the action, with the key pairs sorted
        assertTrue(new String(Files.readAllBytes(dump.toPath()), "UTF-8").contains("\"car_list\":[{\"ev\":\"car_list#a\\u003d1/b\\u003d2\""));
    }
}
