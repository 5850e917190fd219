package com.bridaria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

/**
 * The device's location on Android's LocationManager: the newest last fix, and fresh fixes on
 * request, each broadcast as ClassGlobal.BROADCAST_NAME (see Utilities.broadcastLocation).
 */
public class GetLocationUsingGoogleApi {

    /** Fixes received and update requests made since the counters were reset. */
    public static int locationCallCount = 0;
    public static int locationRequestCount = 0;
    /** While true, updates stop after the first fix that arrives. */
    public static boolean checkLocationForCount = true;

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager locationManager;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            locationCallCount++;
            if (checkLocationForCount) {
                checkLocationForCount = false;
                locationManager.removeUpdates(this);
            }
            new Utilities(context).broadcastLocation(context, location.getLatitude(), location.getLongitude());
        }

        // Abstract before API 30.
        @Override
        public void onStatusChanged(String provider, int status, android.os.Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public GetLocationUsingGoogleApi(Context context, Activity activity) {
        this.context = context.getApplicationContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean canGetLocation() {
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    /** The newer of the GPS and network providers' last fixes, or null. */
    public Location getLocation() {
        Location newest = null;
        for (String provider : PROVIDERS) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                return newest;
            }
        }
        return newest;
    }

    /** Opens the location settings for a result; false when the device has no such screen. */
    public boolean enableGps(Activity activity, int requestCode) {
        Intent settings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        if (settings.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivityForResult(settings, requestCode);
        return true;
    }

    /** Asks the enabled providers for fixes; each one is broadcast. */
    public void mRequestLocationUpdates() {
        locationRequestCount++;
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
        }
    }
}
