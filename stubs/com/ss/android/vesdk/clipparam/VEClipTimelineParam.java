/*
 * Stand-in for the video engine's clip timeline parameters: the trimmed range of a clip.
 */
package com.ss.android.vesdk.clipparam;

public class VEClipTimelineParam {
    public int trimIn;
    public int trimOut;
    public double speed = 1.0;
}
