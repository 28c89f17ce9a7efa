package com.selvovel.supportlib.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.selvovel.ServicesApp;
import com.selvovel.support.coreutils.filesystem.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Location: started, LocationService broadcasts (and stores) the position the platform knows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ServicesApp.class)
public class LocationServiceTest {

    @Test
    public void startedServiceBroadcastsTheKnownPosition() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Robolectric.buildService(LocationService.class, new Intent(app, LocationService.class)).create();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent position = sent.get(sent.size() - 1);
        assertEquals("com.selvovel.xplan.locationservice", position.getAction());
        assertEquals("39.9", position.getStringExtra("latitude"));
        assertEquals("116.4", position.getStringExtra("longitude"));
        assertEquals("39.9", SPUtils.getInstance().getString("latitude"));
    }

    @Test
    public void withGpsOffTheNetworkPositionIsBroadcastAndStored() {
        Context app = RuntimeEnvironment.getApplication();
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

        Robolectric.buildService(LocationService.class).create();

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("31.2", sent.get(sent.size() - 1).getStringExtra("latitude"));
        assertEquals("121.5", sent.get(sent.size() - 1).getStringExtra("longitude"));
        assertEquals("31.2", SPUtils.getInstance().getString("latitude"));
    }

    @Test
    public void withGpsOffAnEmptyPositionIsSent() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Robolectric.buildService(LocationService.class).create();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("", sent.get(sent.size() - 1).getStringExtra("latitude"));
    }
}
