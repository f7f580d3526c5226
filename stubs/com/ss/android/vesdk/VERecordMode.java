/*
 * Stand-in for the video engine's recording modes.
 */
package com.ss.android.vesdk;

public enum VERecordMode {
    DEFAULT, DUET, REACTION, CUSTOM_VIDEO_BG
}
