/*
 * Process-wide wrapper over the "preferences" SharedPreferences file with typed getters and
 * setters; getInstance creates it on first use and every call then shares the same static
 * instance. Reads fall back to fixed defaults when a key is absent, and writes use apply().
 */
package com.draletro.beauty.libstorage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.AppContextHolder;

public final class PreferenceStorage {

    private static PreferenceStorage instance;
    /**
     * Static and assigned only by the constructor, which getInstance runs once.
     */
    private static SharedPreferences sharedPrefs;


    /**
     * The application context of the given context opens the file in private mode.
     */
    private PreferenceStorage(Context context) {
        MethodCollector.i(78336);
        sharedPrefs = context.getApplicationContext().getSharedPreferences("preferences", Context.MODE_PRIVATE);
        MethodCollector.o(78336);
    }

    public static PreferenceStorage getInstance(Context context) {
        MethodCollector.i(78337);
        // Only the first caller's context is used; contexts passed later are ignored.
        if (instance == null) {
            instance = new PreferenceStorage(context);
        }
        PreferenceStorage preferenceStorage = instance;
        MethodCollector.o(78337);
        return preferenceStorage;
    }

    public String getString(String key) {
        MethodCollector.i(78338);
        // A missing key yields "", so an absent value and a stored empty string look the same.
        String value = sharedPrefs.getString(key, "");
        MethodCollector.o(78338);
        return value;
    }

    public String getStringWithDefault(String key, String defaultValue) {
        MethodCollector.i(78339);
        String value = sharedPrefs.getString(key, defaultValue);
        MethodCollector.o(78339);
        return value;
    }

    public void write(String key, String value) {
        MethodCollector.i(78340);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // following read sees the new value.
        sharedPrefs.edit().putString(key, value).apply();
        MethodCollector.o(78340);
    }

    public int getInt(String key) {
        MethodCollector.i(78341);
        // -1 marks a missing key; callers storing -1 cannot tell it from absence.
        int value = sharedPrefs.getInt(key, -1);
        MethodCollector.o(78341);
        return value;
    }

    public int getIntWithDefault(String key, int value) {
        MethodCollector.i(78342);
        value = sharedPrefs.getInt(key, value);
        MethodCollector.o(78342);
        return value;
    }

    public void putInt(String key, int value) {
        MethodCollector.i(78343);
        sharedPrefs.edit().putInt(key, value).apply();
        MethodCollector.o(78343);
    }

    public boolean getBoolean(String key) {
        MethodCollector.i(78344);
        boolean value = sharedPrefs.getBoolean(key, false);
        MethodCollector.o(78344);
        return value;
    }

    public void putBoolean(String key, boolean value) {
        MethodCollector.i(78345);
        sharedPrefs.edit().putBoolean(key, value).apply();
        MethodCollector.o(78345);
    }
}
