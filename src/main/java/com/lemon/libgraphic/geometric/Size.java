package com.lemon.libgraphic.geometric;

/**
 * A width and height in pixels, written in place by GeometricUtils.
 */
public class Size {
    public int width;
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
