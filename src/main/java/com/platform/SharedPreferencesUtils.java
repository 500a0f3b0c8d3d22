/*
 * Keeps boolean flags in one private preferences file named platform; init must run first, because
 * both accessors go through the static sPreferences that it sets.
 */
package com.platform;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the app's SharedPreferences, so that they outlive the process. PlatformApplication
 * hands it the application context at start.
 */
public class SharedPreferencesUtils {
    private static SharedPreferences sPreferences;

    public static void init(Context context) {
        sPreferences = context.getSharedPreferences("platform", Context.MODE_PRIVATE);
    }

    // Returns false for a key that was never set.
    public static boolean getBooleanData(String key) {
        return sPreferences.getBoolean(key, false);
    }

    public static void setBooleanData(String key, boolean value) {
        // apply writes to disk in the background, but getBooleanData sees the new value at once.
        sPreferences.edit().putBoolean(key, value).apply();
    }
}
