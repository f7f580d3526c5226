package com.lemon.faceu.common.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.security.SecureRandom;

/**
 * Keeps the open UDID of this install in the "openudid_prefs" file that OpenUDID_service hands out
 * to other apps: the stored id, else the ANDROID_ID, else a random 64-bit hex id, saved on first use.
 */
public final class OpenUdidManager {
    /** The ANDROID_ID that many devices share, so it identifies nothing. */
    private static final String SHARED_ANDROID_ID = "9774d56d682e549c";
    private static volatile String udid;

    private OpenUdidManager() {
    }

    public static synchronized void initialize(Context context) {
        if (udid != null || context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        String id = prefs.getString("openudid", null);
        if (id == null) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (id == null || id.length() < 15 || SHARED_ANDROID_ID.equals(id)) {
                id = Long.toHexString(new SecureRandom().nextLong());
            }
            prefs.edit().putString("openudid", id).apply();
        }
        udid = id;
    }

    public static boolean isInitialized() {
        return udid != null;
    }

    public static String getUdid() {
        return udid;
    }
}
