/*
 * Stand-in for the video engine's smart-beauty detection result: one reading per face found.
 */
package com.ss.android.vesdk.faceinfo;

public class VESmartBeautyInfo {
    private final VESmartBeauty[] info;

    public VESmartBeautyInfo() {
        this(new VESmartBeauty[0]);
    }

    public VESmartBeautyInfo(VESmartBeauty[] info) {
        this.info = info;
    }

    public VESmartBeauty[] getInfo() {
        return info;
    }
}
