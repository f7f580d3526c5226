package com.bytedance.android.pipopay.impl.utils;

import com.google.gson.Gson;

/**
 * Reads the pay server's JSON answers into objects.
 */
public final class JsonUtils {
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
