/*
 * Stand-in for the video engine's pre-play parameters.
 */
package com.ss.android.vesdk.model;

public class VEPrePlayParams {
}
