package com.bytedance.android.pipopay.impl.util;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Puts values into event JSON without throwing; an empty string is left out.
 */
public final class JsonUtils2 {

    private JsonUtils2() {
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            PipoLog.e("{PritaRex}", "JsonUtils: put " + key + " failed: " + e.getMessage());
        }
    }

    public static void put(JSONObject json, String key, boolean value) {
        put(json, key, (Object) value);
    }

    public static void put(JSONObject json, String key, int value) {
        put(json, key, (Object) value);
    }

    public static void put(JSONObject json, String key, long value) {
        put(json, key, (Object) value);
    }

    public static void putString(JSONObject json, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            put(json, key, (Object) value);
        }
    }
}
