/*
 * Stand-in for the video engine's image utilities: JPEG compression of a bitmap into a file,
 * through Android's own encoder.
 */
package com.ss.android.vesdk;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class VEImageUtils {

    /**
     * Writes the bitmap to path as a JPEG of the given quality (0 to 100); 0 on success, -1 when
     * the file can't be written.
     */
    public static int compressToJPEG(Bitmap bitmap, int quality, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out) ? 0 : -1;
        } catch (IOException e) {
            return -1;
        }
    }
}
