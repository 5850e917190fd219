/*
 * Requests one fresh location and reports progress through a listener: onStartLoc first, then
 * either onUpdateLoc with the first fix or onFailureLoc when no provider is enabled. The one
 * internal listener is registered with each enabled provider and removed on the first fix, so each
 * request passes a single update to the caller.
 */
package com.bridaria.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;

/** One fresh fix per request from the enabled providers, reported to the listener. */
public class MyLocationHelper {

    public interface LocationUpdateListener {
        void onStartLoc();

        void onUpdateLoc(Location location);

        void onFailureLoc(Exception e);
    }

    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final Context context;
    private final LocationManager locationManager;
    private final LocationUpdateListener updateListener;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Removing the listener stops it on every provider it was registered with, so a later
            // fix from the other provider is not delivered.
            locationManager.removeUpdates(this);
            updateListener.onUpdateLoc(location);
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

    public MyLocationHelper(Context context, LocationUpdateListener updateListener) {
        this.context = context;
        this.updateListener = updateListener;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** With every provider off, the failure offers the location settings as its resolution. */
    public void requestLocationUpdate() {
        updateListener.onStartLoc();
        boolean requested = false;
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                // Updates are delivered on the main looper, so onUpdateLoc runs on the main
                // thread; a zero interval and distance ask for a fix as soon as one is available.
                locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
                requested = true;
            }
        }
        if (!requested) {
            // The failure carries a pending intent to the system location settings, so a caller
            // that handles resolvable errors can open it; Android 12 and later require a
            // mutability flag such as FLAG_IMMUTABLE.
            PendingIntent settings = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            updateListener.onFailureLoc(new ResolvableApiException(
                    new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, "Location is off", settings)));
        }
    }
}
