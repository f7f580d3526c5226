/*
 * Stand-in for the effect renderer's utility class: reports the version of the effect SDK that
 * this stand-in provides.
 */
package com.bef.effectsdk;

public class EffectSDKUtils {
    private static final String SDK_VERSION = "0.0.0";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
