/*
 * Stand-in for the video engine's rotation of a frame, in steps of 90 degrees.
 */
package com.ss.android.vesdk;

public enum ROTATE_DEGREE {
    ROTATE_NONE, ROTATE_90, ROTATE_180, ROTATE_270
}
