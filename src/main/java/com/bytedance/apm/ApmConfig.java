package com.bytedance.apm;

/**
 * The APM's switches. APM is enabled by its initialiser (ApmInitializer, not in the build), so
 * here it stays off.
 */
public class ApmConfig {
    private static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
