/*
 * Stand-in for the push SDK's core: keeps the registered configuration, the common params and the
 * registration listener; no push channel connects here, so no message ever arrives.
 */
package com.bytedance.push;

import java.util.HashMap;
import java.util.Map;

public final class PushCore {
    private static final PushCore INSTANCE = new PushCore();
    private volatile PushConfig config;
    private volatile com.bytedance.push.e.m registerResultListener;
    private final Map<String, String> params = new HashMap<>();

    private PushCore() {
    }

    public static PushCore instance() {
        return INSTANCE;
    }

    public void register(PushConfig config) {
        this.config = config;
    }

    public PushConfig getConfig() {
        return config;
    }

    /** Told the result of each channel registration; as no channel connects here, never called. */
    public void setRegisterResultListener(com.bytedance.push.e.m listener) {
        this.registerResultListener = listener;
    }

    /** Takes the common params sent with registration; replace drops the earlier ones first. */
    public synchronized void updateParams(Map<String, String> params, boolean replace) {
        if (replace) {
            this.params.clear();
        }
        if (params != null) {
            this.params.putAll(params);
        }
    }

    public synchronized Map<String, String> getParams() {
        return new HashMap<>(params);
    }
}
