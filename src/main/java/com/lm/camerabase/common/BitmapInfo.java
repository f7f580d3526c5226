/*
 * Holds one image either as a native pixel-buffer pointer with a format or as a Bitmap, and turns
 * the native form into a Bitmap the first time one is asked for. getBitmap, recycle and finalize
 * free the native memory at most once, because each clears the pointer after freeing it. After
 * conversion, getNativePtr returns 0 and hasBitmap returns true.
 */
package com.lm.camerabase.common;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.lm.camerabase.utils.JniEntry;
import com.lm.camerabase.utils.JniYuvEntry;

public class BitmapInfo {

    public @interface Format {
        int FORMAT_TYPE_1 = 1;
        int FORMAT_TYPE_2 = 2;
    }

    public static final String ORIENTATION_KEY = "orientation";
    public static final String MIRROR_KEY      = "mirror";

    public final Bundle extras = new Bundle();

    private long nativePtr;
    private final int width;
    private final int height;
    @Format
    private int           format;
    private Bitmap bitmap;

    public BitmapInfo(long ptr, int width, int height, @Format int format) {
        this.nativePtr = ptr;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public BitmapInfo(Bitmap bitmap, @Format int format) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.format = format;
        this.nativePtr = 0;
    }

    public synchronized Bitmap getBitmap(){
        if (nativePtr != 0) {
            // Conversion runs once: an ARGB_8888 copy is made from the native data in the stored
            // format, then the native buffer is freed and the pointer cleared, so later calls
            // return the same Bitmap.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            JniYuvEntry.copyToBitmap(nativePtr, bitmap, width, height, this.format);
            JniEntry.free(nativePtr);
            nativePtr = 0;
        }
        return bitmap;
    }

    @Format
    public int getFormat() {
        return format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public synchronized boolean hasBitmap(){
        return bitmap!=null;
    }

    /**
     * After recycle both forms are gone, so getBitmap returns null.
     */
    public synchronized void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (nativePtr != 0) {
            JniEntry.free(nativePtr);
            nativePtr = 0;
        }
    }

    @Override
    public String toString() {
        return "BitmapInfo{" +
                "ptr=" + nativePtr +
                ", width=" + width +
                ", height=" + height +
                '}';
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees native memory still held when the object is collected without getBitmap or recycle
        // having run.
        if (nativePtr != 0) {
            JniEntry.free(nativePtr);
            nativePtr = 0;
        }
        super.finalize();
    }
}
