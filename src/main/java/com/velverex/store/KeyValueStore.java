/*
 * Declares typed reads by string key, each with a fallback value passed by the caller, plus a
 * presence check and an int read keyed by a TokenConfig.
 */
package com.velverex.store;

import com.zalrefen.config.TokenConfig;

public interface KeyValueStore {
    boolean containsKey(String key);

    boolean getBoolean(String key, boolean defaultValue);

    float getFloat(String key, float defaultValue);

    int getInt(String key, int defaultValue);

    int getIntByKey(TokenConfig tokenConfig);

    long getLong(String key, long defaultValue);

    String getString(String key, String defaultValue);
}
