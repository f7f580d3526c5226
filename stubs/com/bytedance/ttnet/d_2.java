/* Stand-in for the network stack's TTNetDepend (obfuscated name): what the app tells the network stack. */
package com.bytedance.ttnet;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Map;

public interface d_2 {
    Context getContext();

    int getAppId();

    /** Reads an int setting. */
    int c(Context context, String key, int defaultValue);

    /** Reads a string setting. */
    String h(Context context, String key, String defaultValue);

    /** Saves the network config the server sent. */
    void f(Context context, JSONObject extJson);

    /** Saves settings. */
    void e(Context context, Map<String, ?> map);

    void monitorLogSend(String logType, JSONObject json);

    /** Reports an event. */
    void a(Context context, String eventName, String labelName, JSONObject data);

    /** The cookie hosts changed. */
    void mL(String currentCookieHostList);

    String atR();

    String atQ();

    String atY();

    ArrayList<String> atZ();

    boolean atW();

    String[] atX();

    Map<String, String> aua();

    boolean isPrivateApiAccessEnabled();

    void onColdStartFinish();
}
