/*
 * Reads flag values from the "google_ads_flags" preferences of the context returned by
 * GooglePlayServicesUtilLight.getRemoteContext. The constructor resolves those preferences once,
 * and each getter falls back to a fixed value instead of throwing when they are unavailable or a
 * read fails.
 */
package com.google.android.gms.a.a;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

public final class c_2 {
    /**
     * Stays null when the remote context is null or cannot be obtained; every getter checks it.
     */
    private SharedPreferences cvV;

    public c_2(Context context) {
        MethodCollector.i(39854);
        // Catching Throwable keeps the constructor from throwing and leaves cvV null.
        try {
            Context remoteContext = GooglePlayServicesUtilLight.getRemoteContext(context);
            this.cvV = remoteContext == null ? null : remoteContext.getSharedPreferences("google_ads_flags", 0);
        } catch (Throwable th) {
            this.cvV = null;
        }
        MethodCollector.o(39854);
    }

    /**
     * Yields false when cvV is null, the key is missing, or the read throws, for example when the
     * stored value is not a boolean.
     */
    public final boolean getBoolean(String str, boolean z) {
        MethodCollector.i(39855);
        boolean z2 = false;
        try {
            if (this.cvV != null) {
                boolean z3 = this.cvV.getBoolean(str, false);
                MethodCollector.o(39855);
                return z3;
            }
            MethodCollector.o(39855);
            return z2;
        } catch (Throwable th) {
            MethodCollector.o(39855);
            return false;
        }
    }

    /**
     * Same pattern as getBoolean, with 0.0 as the fallback.
     */
    final float getFloat(String str, float f) {
        MethodCollector.i(39856);
        float f2 = 0;
        try {
            if (this.cvV != null) {
                f2 = this.cvV.getFloat(str, 0.0F);
                MethodCollector.o(39856);
                return f2;
            }
            MethodCollector.o(39856);
            return f2;
        } catch (Throwable th) {
            MethodCollector.o(39856);
            return f2;
        }
    }

    /**
     * Passes the caller's str2 through, so it is returned when cvV is null, the key is missing, or
     * the read fails.
     */
    final String getString(String str, String str2) {
        MethodCollector.i(39857);
        try {
            if (this.cvV != null) {
                str2 = this.cvV.getString(str, str2);
                MethodCollector.o(39857);
                return str2;
            }
        } catch (Throwable th) {
            MethodCollector.o(39857);
            return str2;
        }
        MethodCollector.o(39857);
        return str2;
    }
}
