package com.lemon.libgraphic.bridging;

import android.graphics.Bitmap;

/**
 * Receives an export as a bitmap: the exporter asks for a bitmap of the export's size, fills it,
 * then calls onExport.
 */
public interface BitmapReceiver {
    Bitmap getBitmap(int width, int height);

    void onExport();
}
