/*
 * Holds string settings in one process-wide in-memory map, seeded once from the message storage's
 * queryAllConfigs when that storage is available. get and put are synchronized on the instance and
 * both attempt the load first. The first call after storage appears merges the stored configs into
 * the map; put changes only the map.
 */
package com.draletro.beauty.libstorage.storage;

import android.text.TextUtils;

import com.draletro.beauty.libstorage.utils.AppContext;

import java.util.HashMap;

public class KeyValueStore {
    private static volatile KeyValueStore instance;
    private HashMap<String, String> config;
    private Boolean defaultsLoaded;
    private Boolean providerLoaded;

    private KeyValueStore() {
        this.config = new HashMap<>();
        this.defaultsLoaded = false;
        this.providerLoaded = false;
    }

    /**
     * Double-checked locking on the class, with a volatile field, so concurrent first callers
     * share one instance.
     */
    public static KeyValueStore getInstance() {
        if (instance == null) {
            synchronized(KeyValueStore.class) {
                if (instance == null) {
                    instance = new KeyValueStore();
                }
            }
        }

        return instance;
    }

    private void ensureDefaults() {
        if (!this.defaultsLoaded) {
            synchronized(this.defaultsLoaded) {
                if (!this.defaultsLoaded) {
                    this.defaultsLoaded = true;
                }
            }
        }

    }

    private void loadFromProvider() {
        if (!this.providerLoaded) {
            // Returning without setting providerLoaded keeps the load pending, so every later get
            // or put retries it.
            if (AppContext.INSTANCE.getStorage() == null || AppContext.INSTANCE.getStorage().getMsgStorage() == null) {
                return;
            }

            if (!this.providerLoaded) {
                synchronized(this) {
                    if (!this.providerLoaded && AppContext.INSTANCE.getStorage() != null && AppContext.INSTANCE.getStorage().getMsgStorage() != null) {
                        HashMap<String, String> configs = AppContext.INSTANCE.getStorage().getMsgStorage().queryAllConfigs();
                        // putAll overwrites matching keys, so a value put before the load
                        // succeeded is replaced by the stored value for the same key.
                        if (configs != null && !configs.isEmpty()) {
                            this.config.putAll(configs);
                        }

                        this.providerLoaded = true;
                    }
                }
            }
        }

    }

    public synchronized String get(String param) {
        // Null or empty keys return null without attempting the load.
        if (TextUtils.isEmpty(param)) {
            return null;
        } else {
            this.ensureDefaults();
            this.loadFromProvider();
            return this.config.get(param);
        }
    }

    public synchronized boolean put(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return false;
        } else {
            ensureDefaults();
            loadFromProvider();
            config.put(key, value);
            return true;
        }
    }
}
