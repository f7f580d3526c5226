package com.bytedance.sdk.account.utils;

import com.bytedance.sdk.account.execute.ApiRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps the answers of common requests that allow caching, by request, with their headers and
 * the time they expire.
 */
public class CommonRequestCacheHelper {
    private static final CommonRequestCacheHelper INSTANCE = new CommonRequestCacheHelper();

    /** One kept answer. */
    public static class Entry {
        public final Map<String, String> headers;
        public final String value;
        public final long expiresAt;

        Entry(Map<String, String> headers, String value, long expiresAt) {
            this.headers = headers;
            this.value = value;
            this.expiresAt = expiresAt;
        }
    }

    private final Map<String, Entry> entries = new HashMap<>();

    public static CommonRequestCacheHelper getInstance() {
        return INSTANCE;
    }

    /** The request's URL and its parameters in name order. */
    public static String getCacheKey(ApiRequest request) {
        return request.url + new TreeMap<>(request.parameters);
    }

    public synchronized void put(String key, Map<String, String> headers, String value, long expiresAt) {
        entries.put(key, new Entry(headers == null ? new HashMap<>() : new HashMap<>(headers), value, expiresAt));
    }
}
