/*
 * Stand-in for the video engine's clip source parameters: the file a clip reads.
 */
package com.ss.android.vesdk.clipparam;

public class VEClipSourceParam {
    public String clipFilePath;
}
