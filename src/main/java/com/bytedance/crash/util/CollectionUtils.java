package com.bytedance.crash.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON helpers of the crash SDK.
 */
public class CollectionUtils {
    /** Puts a value; a key JSONObject refuses (null, or a non-finite number) is left out. */
    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
