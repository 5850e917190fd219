/*
 * Appends the current location to the on-device route table, stamped with the current local time.
 */
package com.bridaria.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

public class CommonUtil {

    /** Adds the fix to the stored route that Utilities.getLocationRouteHistory sends with the next submit. */
    public static void saveLocationInDb(Context context, Location location) {
        SQLiteDatabase db = context.openOrCreateDatabase("location_route.db", Context.MODE_PRIVATE, null);
        // Creates the table on first use with the same schema that Utilities.routeDatabase uses,
        // so either side may run first.
        db.execSQL("CREATE TABLE IF NOT EXISTS route (latitude REAL, longitude REAL, time TEXT)");
        ContentValues values = new ContentValues();
        values.put("latitude", location.getLatitude());
        values.put("longitude", location.getLongitude());
        // This text format sorts in time order, which the route history query relies on.
        values.put("time", DateTimeUtils.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
        db.insert("route", null, values);
        db.close();
    }
}
