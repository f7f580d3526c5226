/*
 * Process-wide singleton that keeps the posture config version in memory and writes it to
 * SysConfigStorage under "posture_config_version".
 */
package com.draletro.beauty.posture;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.draletro.beauty.libstorage.storage.SysConfigStorage;

public class PostureConfigStore implements PostureConfigWriter {

    /**
     * volatile so the double-checked lock publishes a fully built instance to other threads.
     */
    private static volatile PostureConfigStore instance;

    public static PostureConfigStore getInstance() {
        MethodCollector.i(84203);
        // The outer check skips locking once built; the inner one stops two threads that both saw
        // null from making two instances.
        if (instance == null) {
            synchronized (PostureConfigStore.class) {
                if (instance == null) {
                    instance = new PostureConfigStore();
                }
            }
        }
        PostureConfigStore postureConfigStore = instance;
        MethodCollector.o(84203);
        return postureConfigStore;
    }

    private int version = -1;

    private PostureConfigStore() {

    }

    @Override
    public void setConfigVersion(int version) {
        MethodCollector.i(84204);
        this.version = version;
        // Written on every call, even when the value is unchanged.
        SysConfigStorage.getInstance().setInt("posture_config_version", version);
        MethodCollector.o(84204);
    }
}
