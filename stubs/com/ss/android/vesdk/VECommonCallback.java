/*
 * Stand-in for the video engine's general info/error callback.
 */
package com.ss.android.vesdk;

public interface VECommonCallback {
    void onCallback(int type, int ext, float f, String msg);
}
