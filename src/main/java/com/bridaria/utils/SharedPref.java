package com.bridaria.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** The app's "bridaria" preferences; a model is kept as JSON under its class name. */
public class SharedPref {

    private final SharedPreferences preferences;

    private SharedPref(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
    }

    public static SharedPref getInstance(Context context) {
        return new SharedPref(context);
    }

    /** The stored value, or null. */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** The stored model of that class, or null. */
    public <T> T getModel(Class<T> type) {
        String json = preferences.getString(type.getSimpleName(), null);
        return json == null ? null : new Gson().fromJson(json, type);
    }
}
