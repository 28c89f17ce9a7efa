package com.selvovel.event;

import android.content.Context;

import com.selvovel.ServicesApp;
import com.selvovel.event.http.HttpSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Stats: the app's events reach the stats stand-in; cached events go out in batches of 20; a
 * batch the server took is not kept, one that could not be sent is kept on disk.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServicesApp.class)
public class EventManagerTest {

    private static List<String> batches() {
        List<String> list = new ArrayList<>();
        for (String s : new ArrayList<>(StandInServer.statsReceived())) {
            if (s.startsWith("events=")) list.add(s);
        }
        return list;
    }

    private static EventEntity click(int i) {
        EventEntity e = EventEntity.obtain();
        e.type = EventEntity.Event.CLICK_C;
        e.ev = "button_" + i;
        e.pid = "page";
        return e;
    }

    private static File[] savedOnDisk(EventManager manager) throws Exception {
        // lets the disk writes queued so far finish
        ((ExecutorService) manager.cache.executor).submit(() -> { }).get();
        File[] files = manager.cache.context.getDir("TriggerEventLocal_D", Context.MODE_PRIVATE).listFiles();
        return files == null ? new File[0] : files;
    }

    /** As the app's start does it (XStatisticManager): set up once, then report the app start. */
    private static EventManager started() {
        EventManager manager = EventManager.getInstance(RuntimeEnvironment.getApplication());
        if (manager.cache == null) {
            manager.init("x_0", "user", "cid", "北京", "channel", "", 39.9, 116.4, "1");
        }
        return manager;
    }

    @Test
    public void appStartEventReachesTheStatsServer() throws Exception {
        started().onLifeCycleEvent(EventEntity.LifeCycleEvent.APP_START);
        assertTrue(ServicesApp.idleUntil(() -> {
            for (String s : new ArrayList<>(StandInServer.statsReceived())) {
                if (s.contains("ev=app_start") && s.contains("type=a")) return true;
            }
            return false;
        }));
    }

    @Test
    public void cachedEventsGoOutTwentyInOneBatchAndAreNotSavedAgain() throws Exception {
        EventManager manager = started();
        manager.flushCache();
        ServicesApp.idle(500);
        int before = batches().size();
        int savedBefore = savedOnDisk(manager).length;
        for (int i = 0; i < 19; i++) {
            manager.cacheEvent(click(i));
        }
        ServicesApp.idle(500);
        assertEquals(before, batches().size());

        manager.cacheEvent(click(19));
        assertTrue(ServicesApp.idleUntil(() -> batches().size() == before + 1));
        String events = URLDecoder.decode(batches().get(before).substring("events=".length()), "UTF-8");
        assertEquals(20, events.split("\u0001").length);
        assertTrue(URLDecoder.decode(events.split("\u0001")[19], "UTF-8").contains("ev=button_19"));

        ServicesApp.idle(500);
        assertEquals(savedBefore, savedOnDisk(manager).length);
    }

    @Test
    public void batchThatCannotBeSentIsKeptOnDisk() throws Exception {
        EventManager manager = started();
        String url = HttpSender.productionUrl;
        HttpSender.productionUrl = "http://127.0.0.1:1/hitlog.gif";
        try {
            int savedBefore = savedOnDisk(manager).length;
            manager.cacheEvent(click(1));
            manager.flushCache();
            assertTrue(ServicesApp.idleUntil(() -> {
                try {
                    return savedOnDisk(manager).length == savedBefore + 1;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }));
        } finally {
            HttpSender.productionUrl = url;
        }
    }
}
