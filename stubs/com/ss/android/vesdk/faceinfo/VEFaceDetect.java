/*
 * Stand-in for one face the video engine's detector found: its bounds, id and head pose (yaw,
 * pitch, roll in degrees).
 */
package com.ss.android.vesdk.faceinfo;

import android.graphics.Rect;

public class VEFaceDetect {
    private final Rect rect;
    private final int id;
    private float yaw;
    private float pitch;
    private float roll;

    public VEFaceDetect(Rect rect, int id) {
        this.rect = rect;
        this.id = id;
    }

    public Rect getRect() {
        return rect;
    }

    public int getId() {
        return id;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public void setPose(float yaw, float pitch, float roll) {
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
    }
}
