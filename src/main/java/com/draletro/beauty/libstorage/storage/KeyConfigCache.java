package com.draletro.beauty.libstorage.storage;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide cache of key config values in front of their database: get answers from memory,
 * put records a value read or written (a null value forgets the key).
 */
public class KeyConfigCache {
    private static final KeyConfigCache INSTANCE = new KeyConfigCache();
    private final ConcurrentHashMap<String, String> values = new ConcurrentHashMap<>();

    public static KeyConfigCache getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        return key == null ? null : values.get(key);
    }

    public void put(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
