/*
 * Stand-in for the video engine's face-detection result: the faces in one frame.
 */
package com.ss.android.vesdk.faceinfo;

public class VEFaceDetectInfo {
    private final VEFaceDetect[] info;

    public VEFaceDetectInfo(VEFaceDetect[] info) {
        this.info = info;
    }

    public VEFaceDetect[] getInfo() {
        return info;
    }
}
