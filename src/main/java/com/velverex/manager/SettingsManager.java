/*
 * Holds one process-wide SettingsManager, created lazily by getInstance, which also exposes a
 * KeyValueStore lookup per scene id and an update entry point taking a command string and a JSON
 * object.
 */
package com.velverex.manager;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.velverex.store.KeyValueStore;

import org.json.JSONObject;

public class SettingsManager {
    private static SettingsManager instance;

    private SettingsManager() {
    }

    /**
     * Checks once without the lock for the common case and again under the class lock, so
     * concurrent first calls create only one instance; the catch records the trace exit before
     * rethrowing.
     */
    public static SettingsManager getInstance() {
        MethodCollector.i(22838);
        if (instance == null) {
            synchronized (SettingsManager.class) {
                try {
                    if (instance == null) {
                        instance = new SettingsManager();
                    }
                } catch (Throwable throwable) {
                    MethodCollector.o(22838);
                    throw throwable;
                }
            }
        }
        SettingsManager settingsManager = instance;
        MethodCollector.o(22838);
        return settingsManager;
    }

    public synchronized KeyValueStore getStore(int sceneId) {
        return null;
    }

    public void updateFromJson(String cmd, JSONObject json) {
    }
}
