/*
 * Shared stateless DevKitCallback that returns, unchanged, the device id string from the matching
 * static AppInitializer method; nothing is cached between calls.
 */
package com.draletro.beauty.data;

import com.lm.components.devkit.noop.DevKitCallback;

public final class _$$Lambda$p$8BCh0jgxgsjancMpsLqCKkm_NpM implements DevKitCallback {
    public static final _$$Lambda$p$8BCh0jgxgsjancMpsLqCKkm_NpM INSTANCE = new _$$Lambda$p$8BCh0jgxgsjancMpsLqCKkm_NpM();

    private _$$Lambda$p$8BCh0jgxgsjancMpsLqCKkm_NpM() {
    }

    public final String getDeviceId() {
        return AppInitializer._lambda$8BCh0jgxgsjancMpsLqCKkm_NpM();
    }
}
