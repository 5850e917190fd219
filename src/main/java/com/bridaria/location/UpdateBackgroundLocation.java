package com.bridaria.location;

import android.content.Context;

/** Keeps the open punch (daily transaction) that the route points belong to. */
public class UpdateBackgroundLocation {

    public static void updateBackgroundLocation(Context context, String dailyTranId) {
        context.getSharedPreferences("bridaria", Context.MODE_PRIVATE).edit().putString("dailyTranId", dailyTranId).commit();
    }
}
