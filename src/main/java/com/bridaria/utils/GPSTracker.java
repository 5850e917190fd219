/*
 * Reads the last cached fix of the GPS or network provider and reports its latitude or longitude,
 * with 0 when the provider has no fix or location permission is missing. Each getter queries
 * again, so a latitude and a longitude read one after the other may come from different fixes.
 */
package com.bridaria.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The last fixes of the GPS and the network providers (0 when a provider has none). */
public class GPSTracker {

    private final LocationManager locationManager;

    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public double getGPSLatitude() {
        Location location = lastKnown(LocationManager.GPS_PROVIDER);
        return location == null ? 0 : location.getLatitude();
    }

    public double getGPSLongitude() {
        Location location = lastKnown(LocationManager.GPS_PROVIDER);
        return location == null ? 0 : location.getLongitude();
    }

    public double getNetworkLatitude() {
        Location location = lastKnown(LocationManager.NETWORK_PROVIDER);
        return location == null ? 0 : location.getLatitude();
    }

    public double getNetworkLongitude() {
        Location location = lastKnown(LocationManager.NETWORK_PROVIDER);
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * Turns a denied permission into null, which each getter then reports as 0.
     */
    private Location lastKnown(String provider) {
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            return null;
        }
    }
}
