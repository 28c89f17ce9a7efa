/*
 * Checks the online-config flow under Robolectric: OnlineConfig.initOnlineConfig or
 * OnlineConfigManager.checkForUpdate reaches StandInServer off the test thread, and the tests poll
 * the app's files directory until the stored file shows up. The stored file name carries the
 * config name and its version after "_#_", so configFile finds the current file by prefix whatever
 * its version. Both tests read and change StandInServer.records() directly, and a version changed
 * there is what the next check sees.
 */
package com.selvovel.onlineconfig;

import com.selvovel.ServicesApp;
import com.selvovel.xplan.config.OnlineConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Online config: fetched from the stand-in at start and stored as <name>_#_<version>.config;
 * a later check sends the stored version and gets only what is newer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServicesApp.class)
public class OnlineConfigManagerTest {

    /**
     * Returns the first file in the files directory whose name starts with the name plus "_#_", or
     * null when the listing is null or nothing matches; for "112" stored at version 1 that is
     * 112_#_1.config.
     */
    private static File configFile(String name) {
        File[] files = RuntimeEnvironment.getApplication().getFilesDir().listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.getName().startsWith(name + "_#_")) return f;
            }
        }
        return null;
    }

    @Test
    public void startFetchesAndStoresTheConfigs() throws Exception {
        OnlineConfig.initOnlineConfig(RuntimeEnvironment.getApplication());
        // Both the config file and last_update_time.config must exist; idleUntil's result is
        // asserted, so a timeout fails the test.
        assertTrue(ServicesApp.idleUntil(() -> configFile("112") != null
                && new File(RuntimeEnvironment.getApplication().getFilesDir(), "last_update_time.config").exists()));
        assertEquals("112_#_1.config", configFile("112").getName());
        String stored = new String(Files.readAllBytes(configFile("112").toPath()), "UTF-8");
        // The stored body, decoded as UTF-8, must equal the config string held in the server
        // records.
        assertEquals(StandInServer.records().getAsJsonObject("online_configs").getAsJsonObject("112").get("config").getAsString(), stored);
        assertEquals(1, OnlineConfigInfo.loadLatest("112", true).version);
    }

    @Test
    public void laterCheckSendsTheStoredVersionAndTellsListenersOfNewerOnly() throws Exception {
        OnlineConfigManager manager = OnlineConfigManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), false, "34");
        List<String> updates = new CopyOnWriteArrayList<>();
        // Each call records "name:version", so plain strings are compared; the list is a
        // CopyOnWriteArrayList because the worker adds to it while the test thread reads it.
        manager.addListener("112", (name, version, path) -> updates.add(name + ":" + version));
        manager.checkForUpdate();
        assertTrue(ServicesApp.idleUntil(() -> updates.size() == 1 && configFile("112") != null));
        assertEquals("112:1", updates.get(0));

        ServicesApp.idle(300); // the worker ends after telling the listeners
        // the server gets version 2; the stored version 1 is sent, so 2 is newer
        StandInServer.records().getAsJsonObject("online_configs").getAsJsonObject("112").addProperty("version", 2);
        manager.checkForUpdate();
        assertTrue(ServicesApp.idleUntil(() -> updates.size() == 2));
        assertEquals("112:2", updates.get(1));
        assertEquals("112_#_2.config", configFile("112").getName());

        // nothing newer than 2: no listener call, the file stays
        ServicesApp.idle(300);
        manager.checkForUpdate();
        ServicesApp.idle(1000);
        assertEquals(2, updates.size());
        assertEquals("112_#_2.config", configFile("112").getName());
    }
}
