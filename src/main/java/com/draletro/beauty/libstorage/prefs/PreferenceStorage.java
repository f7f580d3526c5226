package com.draletro.beauty.libstorage.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.bytedance.util.AppContextHolder;

/**
 * A process-wide wrapper over the "preferences" file; all writes use apply and return before
 * reaching disk.
 */
public final class PreferenceStorage {

    private static PreferenceStorage instance;
    private static SharedPreferences sharedPrefs;


    /**
     * The application context of the given context opens the file in private mode.
     */
    private PreferenceStorage(Context context) {
        MethodCollector.i(78336);
        // The static prefs field is assigned once by the only constructor call.
        sharedPrefs = context.getApplicationContext().getSharedPreferences("preferences", 0);
        MethodCollector.o(78336);
    }

    /**
     * Lazy init without locking, so two threads arriving at once could each build an instance.
     */
    public static PreferenceStorage getInstance(Context context) {
        MethodCollector.i(78337);
        if (instance == null) {
            instance = new PreferenceStorage(context);
        }
        PreferenceStorage preferenceStorage = instance;
        MethodCollector.o(78337);
        return preferenceStorage;
    }

    public String getString(String str) {
        MethodCollector.i(78338);
        // A missing key reads as an empty string, not null.
        String string = sharedPrefs.getString(str, "");
        MethodCollector.o(78338);
        return string;
    }

    public String getStringWithDefault(String str, String str2) {
        MethodCollector.i(78339);
        String string = sharedPrefs.getString(str, str2);
        MethodCollector.o(78339);
        return string;
    }

    public void write(String str, String str2) {
        MethodCollector.i(78340);
        sharedPrefs.edit().putString(str, str2).apply();
        MethodCollector.o(78340);
    }

    public int getInt(String str) {
        MethodCollector.i(78341);
        // A missing key reads as -1, so a stored -1 looks the same as an absent value.
        int i = sharedPrefs.getInt(str, -1);
        MethodCollector.o(78341);
        return i;
    }

    public int getIntWithDefault(String str, int i) {
        MethodCollector.i(78342);
        i = sharedPrefs.getInt(str, i);
        MethodCollector.o(78342);
        return i;
    }

    public void putInt3(String str, int i) {
        MethodCollector.i(78343);
        sharedPrefs.edit().putInt(str, i).apply();
        MethodCollector.o(78343);
    }

    public boolean getBoolean(String str) {
        MethodCollector.i(78344);
        // A missing key reads as false.
        boolean z = sharedPrefs.getBoolean(str, false);
        MethodCollector.o(78344);
        return z;
    }

    public void putBoolean3(String str, boolean z) {
        MethodCollector.i(78345);
        sharedPrefs.edit().putBoolean(str, z).apply();
        MethodCollector.o(78345);
    }
}
