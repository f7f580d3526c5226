/*
 * Stand-in for the video engine's volume parameters.
 */
package com.ss.android.vesdk;

public class VEVolumeParam {
}
