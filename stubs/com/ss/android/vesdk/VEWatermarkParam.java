/*
 * Stand-in for the video engine's watermark parameters: the images and where they go.
 */
package com.ss.android.vesdk;

import android.graphics.Bitmap;

public class VEWatermarkParam {
    public String[] images;
    public Bitmap waterMarkBitmap;
    public int width;
    public int height;
    public int xOffset;
    public int yOffset;
    public int rotation;
    public VEWaterMarkPosition position = VEWaterMarkPosition.BL;
}
