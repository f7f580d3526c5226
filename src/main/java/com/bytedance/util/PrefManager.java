/*
 * Lazily creates one wrapper around the app's private "preferences" SharedPreferences file and
 * exposes typed get and put calls on it. The preferences handle lives in a static field that only
 * the constructor assigns, so every accessor depends on getInstance having run at least once, and
 * AppContextHolder.context must be set before that first call. Writes go through apply, which
 * updates the in-memory values at once and commits to disk in the background.
 */
package com.bytedance.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.frameworks.apm.trace.MethodCollector;

public class PrefManager {
    private static SharedPreferences prefs;
    private static PrefManager instance = null;

    private PrefManager() {
        MethodCollector.i(81005);
        prefs = AppContextHolder.context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
        MethodCollector.o(81005);
    }

    public static PrefManager getInstance() {
        MethodCollector.i(81006);
        // Built on first use; later calls return the same object.
        if (instance == null) {
            instance = new PrefManager();
        }
        PrefManager prefManager = instance;
        MethodCollector.o(81006);
        return prefManager;
    }

    /**
     * Returns null until getInstance has been called, and never creates the instance itself.
     */
    public static PrefManager peekInstance() {
        return instance;
    }

    public String getString(String key, String defaultVal) {
        MethodCollector.i(81007);
        String value = prefs.getString(key, defaultVal);
        MethodCollector.o(81007);
        return value;
    }

    public void write(String key, String value) {
        MethodCollector.i(81008);
        prefs.edit().putString(key, value).apply();
        MethodCollector.o(81008);
    }

    public int getInt(String key, int defaultValue) {
        MethodCollector.i(81009);
        int value = prefs.getInt(key, defaultValue);
        MethodCollector.o(81009);
        return value;
    }

    public void putInt(String key, int val) {
        MethodCollector.i(81010);
        prefs.edit().putInt(key, val).apply();
        MethodCollector.o(81010);
    }

    public long getLong(String key) {
        MethodCollector.i(81011);
        // An absent key reads as -1; use getLongOrDefault when -1 can be a real stored value.
        long value = prefs.getLong(key, -1);
        MethodCollector.o(81011);
        return value;
    }

    public long getLongOrDefault(String key, long defaultValue) {
        MethodCollector.i(81012);
        long value = prefs.getLong(key, defaultValue);
        MethodCollector.o(81012);
        return value;
    }

    public void putLong(String key, long val) {
        MethodCollector.i(81013);
        prefs.edit().putLong(key, val).apply();
        MethodCollector.o(81013);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        MethodCollector.i(81014);
        boolean value = prefs.getBoolean(key, defaultValue);
        MethodCollector.o(81014);
        return value;
    }

    public void putBoolean(String key, boolean val) {
        MethodCollector.i(81015);
        prefs.edit().putBoolean(key, val).apply();
        MethodCollector.o(81015);
    }

}
