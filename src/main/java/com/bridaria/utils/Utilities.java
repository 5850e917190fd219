/*
 * Groups app-wide helpers: one shared progress dialog, a tolerance check, a location broadcast,
 * and reading and emptying the on-device route table that CommonUtil.saveLocationInDb fills. The
 * route database is opened for each call, created if missing, and closed when done.
 */
package com.bridaria.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bridaria.ClassGlobal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utilities {

    private static ProgressDialog progressDialog;

    private final Context context;

    public Utilities(Context context) {
        this.context = context;
    }

    /** The one shared "loading" spinner. */
    public static void showProgressDialog(Context context) {
        // Dismissing first keeps a single dialog: a second show replaces the first instead of
        // leaving it on screen with no reference.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading please wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when not showing, so the old dialog and its context are not held.
        progressDialog = null;
    }

    public static boolean isZero(double value, double tolerance) {
        // For example isZero(0.00005, 0.0001) is true and isZero(-0.0002, 0.0001) is false; the
        // bound itself counts as zero.
        return Math.abs(value) <= tolerance;
    }

    /** Sends a fix to this app's receivers of ClassGlobal.BROADCAST_NAME. */
    public void broadcastLocation(Context context, double latitude, double longitude) {
        context.sendBroadcast(new Intent(ClassGlobal.BROADCAST_NAME)
                .setPackage(context.getPackageName())
                .putExtra("latitude", latitude)
                .putExtra("longitude", longitude));
    }

    /** The route points stored on the device since the last punch, as a JSON array. */
    public String getLocationRouteHistory() {
        JSONArray route = new JSONArray();
        SQLiteDatabase db = routeDatabase();
        // Ordering by the time text works because it is written as yyyy-MM-dd HH:mm:ss, which
        // sorts chronologically; the cursor closes on its own.
        try (Cursor cursor = db.rawQuery("SELECT latitude, longitude, time FROM route ORDER BY time", null)) {
            while (cursor.moveToNext()) {
                route.put(new JSONObject()
                        .put("latitude", cursor.getDouble(0))
                        .put("longitude", cursor.getDouble(1))
                        .put("time", cursor.getString(2)));
            }
        } catch (JSONException e) {
            // A JSON error keeps the points already read, and that partial array is still
            // returned.
            e.printStackTrace();
        } finally {
            db.close();
        }
        return route.toString();
    }

    /** Empties the stored route once the server has it. */
    public void truncateDatabase() {
        SQLiteDatabase db = routeDatabase();
        db.delete("route", null, null);
        db.close();
    }

    private SQLiteDatabase routeDatabase() {
        SQLiteDatabase db = context.openOrCreateDatabase("location_route.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS route (latitude REAL, longitude REAL, time TEXT)");
        return db;
    }
}
