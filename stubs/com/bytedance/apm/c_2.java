/*
 * Stand-in for the APM SDK's report header (the app and device fields every report carries).
 */
package com.bytedance.apm;

import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {
    private static final JSONObject HEADER = new JSONObject();

    public static JSONObject getHeader() {
        return HEADER;
    }

    /** Puts one field into the header. */
    public static void aE(String key, String value) {
        synchronized (HEADER) {
            try {
                HEADER.put(key, value);
            } catch (JSONException ignored) {
            }
        }
    }
}
