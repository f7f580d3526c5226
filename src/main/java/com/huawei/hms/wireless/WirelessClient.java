/*
 * Static factory for the wireless clients: network QoE, slice (a d_2 returned as c_2) and Wi-Fi
 * enhancement. Each kind has an Activity overload and a Context overload, matching the two
 * constructors of its client class. Every method returns null for a null argument and otherwise a
 * new client on each call; nothing is cached or shared between calls.
 */
package com.huawei.hms.wireless;

import android.app.Activity;
import android.content.Context;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.huawei.hms.wireless.wifi.WifiEnhanceClient;

public class WirelessClient {
    /**
     * The Activity overload uses the client's Activity constructor; callers with only a Context
     * use the overload below.
     */
    public static NetworkQoeClient getNetworkQoeClient(Activity activity) {
        MethodCollector.i(58458);
        // MethodCollector.o is called before the early return so the trace marker opened above is
        // always closed.
        if (activity == null) {
            MethodCollector.o(58458);
            return null;
        }
        NetworkQoeClientImpl networkQoeClientImpl = new NetworkQoeClientImpl(activity);
        MethodCollector.o(58458);
        return networkQoeClientImpl;
    }

    public static NetworkQoeClient getNetworkQoeClient(Context context) {
        MethodCollector.i(58459);
        if (context == null) {
            MethodCollector.o(58459);
            return null;
        }
        NetworkQoeClientImpl networkQoeClientImpl = new NetworkQoeClientImpl(context);
        MethodCollector.o(58459);
        return networkQoeClientImpl;
    }

    /**
     * Builds a d_2 but exposes it only through the c_2 type.
     */
    public static c_2 getSliceClient(Activity activity) {
        MethodCollector.i(58460);
        if (activity == null) {
            MethodCollector.o(58460);
            return null;
        }
        d_2 sliceClientImpl = new d_2(activity);
        MethodCollector.o(58460);
        return sliceClientImpl;
    }

    public static c_2 getSliceClient(Context context) {
        MethodCollector.i(58461);
        if (context == null) {
            MethodCollector.o(58461);
            return null;
        }
        d_2 sliceClientImpl = new d_2(context);
        MethodCollector.o(58461);
        return sliceClientImpl;
    }

    public static WifiEnhanceClient getWifiEnhanceClient(Activity activity) {
        MethodCollector.i(58462);
        if (activity == null) {
            MethodCollector.o(58462);
            return null;
        }
        WifiEnhanceClientImpl wifiEnhanceClientImpl = new WifiEnhanceClientImpl(activity);
        MethodCollector.o(58462);
        return wifiEnhanceClientImpl;
    }

    public static WifiEnhanceClient getWifiEnhanceClient(Context context) {
        MethodCollector.i(58463);
        if (context == null) {
            MethodCollector.o(58463);
            return null;
        }
        WifiEnhanceClientImpl wifiEnhanceClientImpl = new WifiEnhanceClientImpl(context);
        MethodCollector.o(58463);
        return wifiEnhanceClientImpl;
    }
}
