/*
 * Keeps the guest-mode flag as a boolean in the app's shared preferences, reading false when it
 * was never set.
 */
package com.draletro.beauty.libstorage.storage;

import android.content.SharedPreferences;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.utils.AppContext;

public class GuestModeStorage {

    public static boolean isGuestMode() {
        MethodCollector.i(78399);
        boolean isGuest = AppContext.INSTANCE.getPreferences().getBoolean("user_is_guest_mode", false);
        MethodCollector.o(78399);
        return isGuest;
    }

    public static void setGuestMode(boolean isGuest) {
        MethodCollector.i(78400);
        final SharedPreferences.Editor edit = AppContext.INSTANCE.getPreferences().edit();
        edit.putBoolean("user_is_guest_mode", isGuest);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // isGuestMode sees the new value right away.
        edit.apply();
        MethodCollector.o(78400);
    }

}
