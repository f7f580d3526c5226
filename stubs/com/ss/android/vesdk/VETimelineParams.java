/*
 * Stand-in for the video engine's timeline parameters: the clips and their trims.
 */
package com.ss.android.vesdk;

public class VETimelineParams {
    public String[] videoFilePaths;
    public int[] vTrimIn;
    public int[] vTrimOut;

    public VETimelineParams(String[] videoFilePaths) {
        this.videoFilePaths = videoFilePaths;
    }
}
