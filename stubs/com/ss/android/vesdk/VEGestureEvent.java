/*
 * Stand-in for the video engine's gesture kinds.
 */
package com.ss.android.vesdk;

public enum VEGestureEvent {
    TOUCH, PAN, ROTATE, SCALE, LONG_PRESS, DOUBLE_CLICK
}
