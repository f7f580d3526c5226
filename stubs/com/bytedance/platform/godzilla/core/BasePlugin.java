/*
 * Stand-in for the Godzilla (system crash workaround) SDK's plugin base: a named plugin that the
 * entry starts when it is enabled.
 */
package com.bytedance.platform.godzilla.core;

import android.app.Application;

import com.bytedance.platform.godzilla.d.d_2;

public abstract class BasePlugin {
    public abstract String getName();

    public boolean isEnabled() {
        return true;
    }

    public void init(Application application) {
    }

    public void start() {
    }

    /** A lifecycle stage the host announces. */
    public void onStage(d_2 stage) {
    }
}
