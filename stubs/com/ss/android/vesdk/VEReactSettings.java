/*
 * Stand-in for the video engine's reaction-recording settings.
 */
package com.ss.android.vesdk;

public class VEReactSettings {
}
