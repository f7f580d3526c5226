/*
 * Stand-in for the video engine's recorded-segment speed model.
 */
package com.ss.android.vesdk;

public class VETimeSpeedModel {
}
