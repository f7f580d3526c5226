/*
 * Stand-in for the video engine's face-attribute result: the attributes of each face in a frame.
 */
package com.ss.android.vesdk.faceinfo;

public class VEFaceAttributeInfo {
    private final VEFaceAttribute[] info;

    public VEFaceAttributeInfo(VEFaceAttribute[] info) {
        this.info = info;
    }

    public VEFaceAttribute[] getInfo() {
        return info;
    }
}
