/*
 * Stand-in for the video engine's track parameters.
 */
package com.ss.android.ttve.model;

public class VETrackParams {
}
