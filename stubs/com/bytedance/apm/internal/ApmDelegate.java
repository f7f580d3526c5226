/*
 * Stand-in for the APM SDK's internal delegate: the per-type log switches come from its config
 * server, which is not here, so every type is off.
 */
package com.bytedance.apm.internal;

public class ApmDelegate {
    private static final ApmDelegate INSTANCE = new ApmDelegate();

    public static ApmDelegate rB() {
        return INSTANCE;
    }

    public boolean getLogTypeSwitch(String type) {
        return false;
    }
}
