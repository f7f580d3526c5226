package com.bytedance.common.utility;

import android.content.Context;

/**
 * The network state as the maker's utility library answers it: connected at all, and on Wi-Fi.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return com.lm.components.utils.NetworkUtils.isNetworkActive(context);
    }

    public static boolean isWifi(Context context) {
        return com.lm.components.utils.NetworkUtils.getNetworkType(context) == 1;
    }
}
