/*
 * Reports connectivity in three ways. getNetworkStatus, and hasConnection through it, check the
 * connected state of the mobile and Wi-Fi records and return 0, 1 or 2, with mobile taking
 * priority. isNetworkActive tests only whether the active network is available. getNetworkType
 * sorts the active link into Wi-Fi or a cellular generation. The two integer schemes differ: 1
 * means mobile in getNetworkStatus but Wi-Fi in getNetworkType, so codes from one method must not
 * be compared with codes from the other.
 */
package com.lm.components.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.filehook.LogTextFormatter;

import me.ele.lancet.base.annotations.Proxy;
import me.ele.lancet.base.annotations.TargetClass;

public class NetworkUtils {

    /**
     * True when getNetworkStatus finds mobile or Wi-Fi connected, which also writes that method's
     * info log.
     */
    public static boolean hasConnection(Context context) {
        MethodCollector.i(12880);
        boolean hasNet = getNetworkStatus(context) != 0;
        MethodCollector.o(12880);
        return hasNet;
    }

    /**
     * Uses isAvailable, not isConnected, so an available network that is still connecting counts
     * as active. Any exception, such as a null context or a null ConnectivityManager, gives false.
     */
    public static boolean isNetworkActive(Context context) {
        MethodCollector.i(12882);
        boolean isConnected;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            isConnected = (info != null && info.isAvailable());
        } catch (Exception e) {
            MethodCollector.o(12882);
            return false;
        }

        MethodCollector.o(12882);
        return isConnected;
    }

    /**
     * 当前网络连接类型
     */
    public static int getNetworkStatus(Context context) {
        // Uses Utils.getContext() when context is null. It returns 1 if mobile is connected, else
        // 2 if Wi-Fi is, else 0. When both are connected the result is 1.
        MethodCollector.i(12878);
        Context cxt = context != null ? context : Utils.getContext();
        ConnectivityManager connManager = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        // If no ConnectivityManager is available, both records stay null and the method returns 0.
        NetworkInfo mobInfo = connManager != null ? connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) : null;
        NetworkInfo wifiInfo = connManager != null ? connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null;

        boolean mob = mobInfo != null && mobInfo.isConnected();
        boolean wifi = wifiInfo != null && wifiInfo.isConnected();

        logNetworkInfo("NetworkUtils", String.format("mob: %b, wifi: %b", mob, wifi));
        if (mob) {
            MethodCollector.o(12878);
            return 1;
        } else if (wifi) {
            MethodCollector.o(12878);
            return 2;
        } else {
            MethodCollector.o(12878);
            return 0;
        }
    }

    /**
     * @return 0: 无网络连接; 1: wifi; 2: 2G; 3: 3G; 4: 4G; 5: 其他
     */
    public static int getNetworkType(Context context) {
        // Returns 0 if there is no ConnectivityManager, or if no active network exists or it is
        // not available. A Wi-Fi record that is CONNECTED or CONNECTING returns 1, whatever the
        // active network is. Otherwise, a connected or connecting mobile record is sorted by
        // generation.
        MethodCollector.i(12881);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            MethodCollector.o(12881);
            return 0;
        }

        android.net.NetworkInfo ai = cm.getActiveNetworkInfo();
        if (ai == null || !ai.isAvailable()) {
            MethodCollector.o(12881);
            return 0;
        }

        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifi != null) {
            NetworkInfo.State state = wifi.getState();
            if (state != null) {
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    MethodCollector.o(12881);
                    return 1;
                }
            }
        }

        NetworkInfo network = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (network != null) {
            NetworkInfo.State state = network.getState();
            String subTypeName = network.getSubtypeName();
            if (state != null) {
                if (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING) {
                    // The subtype is read from the active network ai, not from the mobile record,
                    // while the name used in the default branch comes from the mobile record.
                    switch (ai.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                            MethodCollector.o(12881);
                            return 2;
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            MethodCollector.o(12881);
                            return 3;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            MethodCollector.o(12881);
                            return 4;
                        default:
                            // Subtypes not listed fall back to the mobile subtype name: TD-SCDMA,
                            // WCDMA or CDMA2000, compared ignoring case, count as 3G, and any
                            // other name gives 5.
                            if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                                    || subTypeName.equalsIgnoreCase("WCDMA")
                                    || subTypeName.equalsIgnoreCase("CDMA2000")) {
                                MethodCollector.o(12881);
                                return 3;
                            } else {
                                MethodCollector.o(12881);
                                return 5;
                            }
                    }
                }
            }
        }
        // An available active network that is neither Wi-Fi nor connecting mobile, such as
        // Ethernet, also ends here with 0.
        MethodCollector.o(12881);
        return 0;
    }

    /**
     * Annotated as a proxy for android.util.Log.i, like MiscUtils.logInfo. It formats the text
     * through LogTextFormatter.format before logging at info level.
     */
    @Proxy("i")
    @TargetClass("android.util.Log")
    public static int logNetworkInfo(String tag, String content) {
        MethodCollector.i(12879);
        int result = 0;
        result = Log.i(tag, LogTextFormatter.format(content));
        MethodCollector.o(12879);
        return result;
    }
}
