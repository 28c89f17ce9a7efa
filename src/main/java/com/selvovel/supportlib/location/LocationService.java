/*
 * A started Android service that, on creation, picks the best last-known position, publishes it
 * once, and then registers for GPS and network updates. broadcastLocation turns the position into
 * latitude and longitude strings, stores them under the same keys in SPUtils and sends them as a
 * broadcast restricted to this app's package. The listener registered in onCreate is removed in
 * onDestroy, and binding is not supported, since onBind returns null.
 */
package com.selvovel.supportlib.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.selvovel.android.permissionplus.annotation.NeedPermission;
import com.selvovel.support.coreutils.filesystem.SPUtils;

@SuppressWarnings({"ResultOfMethodCallIgnored", "ConstantConditions"})
public class LocationService extends Service {

    // Kept as a field so onDestroy can remove the listener; it stays null if onCreate never ran.
    private LocationManager locationManager;

    private Location lastLocation;

    // The same listener instance is passed to both requestLocationUpdates calls, so one
    // removeUpdates in onDestroy detaches both providers.
    LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };


    @NeedPermission(permissions = Manifest.permission.ACCESS_FINE_LOCATION)
    @SuppressLint("MissingPermission")
    @Override
    public void onCreate() {

        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // The GPS fix is read only when GPS is enabled; without one it falls back to network, then
        // passive. If none has a fix, lastLocation stays null and an empty position is sent.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        if (lastLocation == null) {
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastLocation == null) {
                lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
        }

        broadcastLocation(lastLocation);
        // Each provider is asked for updates at most every 1000 ms and after 1 metre of movement.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 1, locationListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    private void broadcastLocation(Location location) {
        Intent intent = new Intent();
        // Empty strings, not zero, mark a missing fix, so receivers and stored values can tell no
        // location apart from a position of 0,0.
        String latitude = "";
        String longitude = "";
        if (location != null) {
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
        }
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        intent.setAction("com.selvovel.xplan.locationservice");
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(getPackageName());
        SPUtils.getInstance().put("latitude", latitude + "");
        SPUtils.getInstance().put("longitude", longitude + "");
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

}
