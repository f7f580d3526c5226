/*
 * Stand-in for the video engine's algorithm runtime parameter keys.
 */
package com.ss.android.vesdk.algorithm;

public enum VEAlgorithmRuntimeParamKey {
    FACE_PARAM_BASE_SMOOTH_LEVEL(1), FACE_PARAM_EXTRA_SMOOTH_LEVEL(2), FACE_ATTR_FORCE_DETEC(3);

    private final int value;

    VEAlgorithmRuntimeParamKey(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
