/*
 * Stand-in for the video engine's face-beauty detection options.
 */
package com.ss.android.vesdk.algorithm;

public class VEFaceBeautyDetectExtParam {
    private boolean useV3Model;

    public void setUseV3Model(boolean useV3Model) {
        this.useV3Model = useV3Model;
    }

    public boolean isUseV3Model() {
        return useV3Model;
    }
}
