/*
 * Caches the advertising ID pair from DeviceIdProvider in a static field and clears the saved
 * google_aid and gaid_limited preference keys. getAidInfo fills the field once with double-checked
 * locking. clearAidCache edits only the preferences and leaves the in-memory pair unchanged.
 */
package com.ss.android.deviceregister;

import android.content.Context;
import android.util.Pair;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.ss.android.deviceregister.identifier.DeviceIdProvider;
import com.ss.android.deviceregister.prefs.SharedPrefsHelper;

/**
 * 缓存 Google Advertising ID 及其用户限制状态（limit ad tracking）。
 */
public class GoogleAidCache {
    /**
     * Volatile so that a pair assigned inside the lock is fully visible to threads reading it
     * without locking.
     */
    private static volatile Pair<String, Boolean> cachedAidInfo;

    public static Pair<String, Boolean> getAidInfo(Context context) {
        MethodCollector.i(14599);
        if (cachedAidInfo == null) {
            synchronized (GoogleAidCache.class) {
                try {
                    // Checked again under the lock so only the first thread fetches; a null result
                    // makes later calls fetch again.
                    if (cachedAidInfo == null) {
                        cachedAidInfo = DeviceIdProvider.getAdvertisingIdPair(context);
                    }
                } catch (Throwable e) {
                    MethodCollector.o(14599);
                    throw e;
                }
            }
        }
        Pair<String, Boolean> result = cachedAidInfo;
        MethodCollector.o(14599);
        return result;
    }

    /**
     * 从 SharedPreferences 中移除已保存的 google_aid 与 gaid_limited。
     */
    public static void clearAidCache(Context context) {
        MethodCollector.i(14600);
        SharedPrefsHelper.getSharedPreferences(context)
                .edit()
                .remove("google_aid")
                .remove("gaid_limited")
                .apply();
        MethodCollector.o(14600);
    }
}
