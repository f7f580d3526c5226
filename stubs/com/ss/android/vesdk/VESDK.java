/*
 * Stand-in for the video engine's entry point (VESDK). No effect renderer runs in this build, so
 * the effect SDK version it reports is 0.0.0.
 */
package com.ss.android.vesdk;

public class VESDK {
    private static final String EFFECT_SDK_VERSION = "0.0.0";
    private static volatile boolean segmentalLoading;

    /** Whether the engine loads its native libraries piece by piece, as they are first needed. */
    public static void enableNativeLibSegmentalLoading(boolean enable) {
        segmentalLoading = enable;
    }

    public static String getEffectSDKVer() {
        return EFFECT_SDK_VERSION;
    }
}
