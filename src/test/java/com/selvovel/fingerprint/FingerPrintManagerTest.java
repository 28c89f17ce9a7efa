/*
 * Sets up FingerPrintSdkWrapper as the app start does, with app key "34". The tests check that the
 * fingerprint is a stable 32-character lowercase hex string. They also check it is reported once
 * to StandInServer, whose records() JSON keeps one array per kind, and that uploadMatch ties a
 * phone number to it and reports success.
 */
package com.selvovel.fingerprint;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selvovel.ServicesApp;
import com.selvovel.supportlib.libswrapper.fingerprint.FingerPrintSdkWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Device fingerprint: set up as the app's start does, it gives one fingerprint for the device,
 * reports the device to the fingerprint server at most once per update interval, and ties a phone
 * number to the fingerprint.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServicesApp.class)
public class FingerPrintManagerTest {

    private static JsonArray records(String key) {
        // A missing key means nothing of that kind was recorded yet; an empty array lets size()
        // read 0 instead of failing.
        JsonArray a = StandInServer.records().getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    @Test
    public void startReportsTheDeviceUnderItsFingerprint() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        FingerPrintSdkWrapper.initFingerPrint(false, app, "34", "");
        String fingerprint = FingerPrintSdkWrapper.getFingerPrint(app);
        assertTrue(fingerprint.matches("[0-9a-f]{32}"));
        assertEquals(fingerprint, FingerPrintSdkWrapper.getFingerPrint(app));
        // The report is sent in the background, so the test polls until exactly one has arrived.
        assertTrue(ServicesApp.idleUntil(() -> records("fingerprint_reports").size() == 1));
        JsonObject report = records("fingerprint_reports").get(0).getAsJsonObject();
        assertEquals(fingerprint, report.get("xdid").getAsString());
        assertEquals("34", report.get("appkey").getAsString());

        // within the update interval (three days) no second report is sent
        FingerPrintManager.getInstance().checkForUpdate();
        // Gives a second report a full second to arrive, so a count still at 1 means none was
        // sent.
        ServicesApp.idle(1000);
        assertEquals(1, records("fingerprint_reports").size());
    }

    @Test
    public void phoneNumberIsMatchedToTheFingerprint() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<Boolean> results = new ArrayList<>();
        // results::add receives the success flag the upload reports.
        FingerPrintManager.uploadMatch(app, "13800000001", FingerPrintManager.CODE_10000, results::add);
        assertTrue(ServicesApp.idleUntil(() -> results.size() == 1));
        assertTrue(results.get(0));
        // Reads the first recorded match, so this test's upload must be the only one in the
        // records.
        JsonObject match = records("fingerprint_matches").get(0).getAsJsonObject();
        assertEquals(FingerPrintManager.getFingerPrint(app), match.get("xdid").getAsString());
        assertEquals("13800000001", match.get("mobile").getAsString());
        assertEquals("10000", match.get("code").getAsString());
    }
}
