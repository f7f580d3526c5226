/*
 * Stand-in for the video engine's duet-recording settings.
 */
package com.ss.android.vesdk;

public class VEDuetSettings {
}
