/*
 * Wraps the application's default SharedPreferences so callers share one store through short
 * getters with fixed defaults. Each put makes one edit and calls apply, which updates memory at
 * once and writes to disk in the background.
 */
package com.example.androidtemplate.Modules;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's local key-value store, kept in the default SharedPreferences. Absent keys read as "",
 * false and 0.
 */
public class TinyDB {

    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Unlike the other getters, the caller picks the value returned when the key is absent.
     */
    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void clear() {
        // Removes every key in the default preferences, including keys written outside this class
        // to the same store.
        preferences.edit().clear().apply();
    }
}
