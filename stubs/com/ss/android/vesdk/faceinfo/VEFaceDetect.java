/*
 * Stand-in for one face the video engine's detector found: its bounds and id.
 */
package com.ss.android.vesdk.faceinfo;

import android.graphics.Rect;

public class VEFaceDetect {
    private final Rect rect;
    private final int id;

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
}
