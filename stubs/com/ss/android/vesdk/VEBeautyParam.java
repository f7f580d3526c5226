/*
 * Stand-in for the video engine's beauty parameter keys and their names for monitoring.
 */
package com.ss.android.vesdk;

public class VEBeautyParam {
    public static String describle(int key) {
        return "beauty_" + key;
    }
}
