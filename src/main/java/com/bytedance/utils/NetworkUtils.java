/*
 * Reports the cellular network type from TelephonyManager when the active connection is mobile,
 * and returns a fixed fallback code in every other case.
 */
package com.bytedance.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import androidx.core.content.ContextCompat;

public class NetworkUtils {

    /**
     * 获取网络类型，需要 ACCESS_NETWORK_STATE 权限
     *
     * @return 返回网络类型
     * @see TelephonyManager#getNetworkType()
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The permission is checked first, so without ACCESS_NETWORK_STATE no connectivity
            // query is made and info stays null.
            @SuppressLint("MissingPermission")
            NetworkInfo info = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED ?
                    cm.getActiveNetworkInfo() : null;
            if (info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return tm.getNetworkType();
            }
        } catch (Throwable ignore) {
            // not important
        }
        // -10000 is returned when permission is missing, when there is no active or available
        // network, when the connection is not mobile, or when any exception is thrown.
        return -10000;
    }

}
