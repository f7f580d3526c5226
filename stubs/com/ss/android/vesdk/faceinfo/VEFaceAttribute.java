/*
 * Stand-in for the attributes the video engine's detector reads from one face.
 */
package com.ss.android.vesdk.faceinfo;

public class VEFaceAttribute {
    private final float age;
    private final float boyProb;

    public VEFaceAttribute(float age, float boyProb) {
        this.age = age;
        this.boyProb = boyProb;
    }

    public float getAge() {
        return age;
    }

    public float getBoyProb() {
        return boyProb;
    }
}
