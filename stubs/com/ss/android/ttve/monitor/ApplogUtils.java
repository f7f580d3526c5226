/*
 * Stand-in for the video engine's app-log reporter: events go to the registered app-log listener.
 */
package com.ss.android.ttve.monitor;

import com.ss.android.vesdk.VEListener;

import org.json.JSONObject;

public class ApplogUtils {
    private static VEListener.VEApplogListener sListener;

    public static void setApplogListener(VEListener.VEApplogListener listener) {
        sListener = listener;
    }

    public static void onEvent(String event, JSONObject params, String eventType) {
        VEListener.VEApplogListener listener = sListener;
        if (listener != null) {
            listener.onInternalEventV3(event, params, null, null, eventType);
        }
    }
}
