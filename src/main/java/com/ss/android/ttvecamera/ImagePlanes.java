/*
 * Holds the plane array of an android.media.Image and returns one plane's ByteBuffer by index.
 */
package com.ss.android.ttvecamera;

import android.media.Image;

import java.nio.ByteBuffer;

public class ImagePlanes {
    Image.Plane[] planes;

    public ImagePlanes() {

    }

    public ImagePlanes(Image.Plane[] planes) {

        this.planes = planes;
    }

    public Image.Plane[] getPlanes() {
        return planes;
    }

    public ByteBuffer getPlaneBuffer(int idx) {
        // Returns null when no planes were set or idx is past the end; a negative idx goes
        // straight to the array access.
        if (planes != null && planes.length > idx)
            return planes[idx].getBuffer();
        else
            return null;
    }
}
