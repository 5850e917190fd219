package com.bridaria.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The "bridaria" preferences the expense screen clears after an entry. */
public class SharedPreferencesGlobal {

    private final SharedPreferences preferences;

    private SharedPreferencesGlobal(Context context) {
        preferences = context.getSharedPreferences("bridaria", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesGlobal getInstance(Context context) {
        return new SharedPreferencesGlobal(context);
    }

    /** Forgets the expense date kept for the next entry. */
    public void removeLastDate() {
        preferences.edit().remove("lastDate").apply();
    }
}
