package com.bytedance.common.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network-state helpers of the common utility library (obfuscated name).
 */
public final class k {
    /** The kind of the active connection; value is the number reported to the monitor. */
    public enum a_2 {
        NONE(0), MOBILE(1), MOBILE_2G(2), MOBILE_3G(3), WIFI(4), MOBILE_4G(5);

        public final int value;

        a_2(int value) {
            this.value = value;
        }
    }

    private k() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /** Whether a connection is up; false without a context. */
    public static boolean Z(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** The kind of the active connection; NONE without a context or connection. */
    public static a_2 Y(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return a_2.NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return a_2.WIFI;
        }
        return a_2.MOBILE;
    }
}
