/*
 * Stand-in for the analytics (applog) SDK's v3 event entry (obfuscated name): events go to AppLog.
 */
package com.ss.android.common.b;

import android.os.Bundle;

import com.ss.android.common.applog.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class a_2 {
    public static void onEventV3(String event, JSONObject params) {
        AppLog.onEventV3(event, params);
    }

    /** A v3 event whose parameters come in a bundle. */
    public static void m(String event, Bundle bundle) {
        JSONObject params = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    params.put(key, bundle.get(key));
                } catch (JSONException ignored) {
                    // a key the JSON can't hold is left out
                }
            }
        }
        AppLog.onEventV3(event, params);
    }
}
