/*
 * Stand-in for the video engine's face-detection options.
 */
package com.ss.android.vesdk.algorithm;

public class VEFaceDetectExtParam {
    private boolean useFastModel;

    public void setUseFastModel(boolean useFastModel) {
        this.useFastModel = useFastModel;
    }

    public boolean isUseFastModel() {
        return useFastModel;
    }
}
