/*
 * Stand-in for the video engine's skeleton detection result: one entry per body in the frame.
 */
package com.ss.android.vesdk.faceinfo;

public class VESkeletonInfo {
    /** A body the engine found; the stand-in engine tracks no key points. */
    public static class Skeleton {
    }

    private final Skeleton[] info;

    public VESkeletonInfo(Skeleton[] info) {
        this.info = info;
    }

    public Skeleton[] getInfo() {
        return info;
    }
}
