package com.velverex.store;

import com.zalrefen.config.TokenConfig;

/**
 * Read-only typed lookups; each getter takes a default for missing keys.
 */
public interface KeyValueStore {
    boolean containsKey(String str);

    boolean getBoolean(String str, boolean z);

    float getFloat(String str, float f);

    int getInt(String str, int i);

    int getIntByKey(TokenConfig tokenConfig);

    long getLong(String str, long j);

    String getString(String str, String str2);
}
