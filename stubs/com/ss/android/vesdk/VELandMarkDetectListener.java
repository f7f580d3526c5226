/*
 * Stand-in for the video engine's landmark-detection listener.
 */
package com.ss.android.vesdk;

public interface VELandMarkDetectListener {
}
