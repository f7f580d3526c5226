/*
 * Stand-in for the video engine's frame-grab settings.
 */
package com.ss.android.vesdk;

public class VEGetFrameSettings {
}
