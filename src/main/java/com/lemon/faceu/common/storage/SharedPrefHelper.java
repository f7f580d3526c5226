package com.lemon.faceu.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept across starts, in one preferences file of the app.
 */
public class SharedPrefHelper {
    private static final String PREFS_NAME = "faceu_common_prefs";
    private final SharedPreferences prefs;

    private SharedPrefHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefHelper getInstance(Context context) {
        return new SharedPrefHelper(context);
    }

    /** The flag stored under key, false when none is. */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
