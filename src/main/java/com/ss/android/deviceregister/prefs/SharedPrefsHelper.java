package com.ss.android.deviceregister.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device register's own preferences file.
 */
public class SharedPrefsHelper {
    private static final String NAME = "device_register";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }
}
