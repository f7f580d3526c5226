/*
 * Wraps a native cropping object built over another Slice's handle, and keeps a Java-side Rect of
 * the current crop zone so width and height are answered without a native call. The constructor
 * starts the zone at the full size of the wrapped slice; crop() validates new bounds against that
 * slice's size, then updates both the Rect and the native object. Because it is itself a Slice, a
 * Scissors can wrap another Scissors. Anchor, layout and export calls go straight to native code
 * behind the same zero-handle guard.
 */
package com.lemon.libgraphic.objective;

import android.graphics.Rect;
import android.util.Log;

import com.lemon.libgraphic.base.Slice;
import com.lemon.libgraphic.bridging.BitmapReceiver;
import com.lemon.libgraphic.bridging.Exporter;
import com.lemon.libgraphic.bridging.PixelsByteArrayReceiver;
import com.lemon.libgraphic.bridging.PixelsByteBufferReceiver;
import com.draletro.beauty.filehook.LogTextFormatter;

public class Scissors extends Object3D implements Slice, Exporter {

    protected final static String TAG = Scissors.class.getSimpleName();

    /**
     * The source slice is kept so crop() can bound each new zone by the source's current width and
     * height.
     */
    private Slice mCropped;

    /**
     * Crop zone in the source's coordinates, starting as (0, 0, source width, source height).
     */
    private Rect mCropZone;

    public Scissors(Slice crop) {
        // getCroppedHandle is called before anything else, so a null crop throws
        // NullPointerException here.
        mNativeHandle = nativeCreateScissors(crop.getCroppedHandle());
        mCropped = crop;
        // The source size is read once; getWidth and getHeight keep reporting this zone until
        // crop() replaces it.
        mCropZone = new Rect(0, 0, mCropped.getWidth(), mCropped.getHeight());
    }

    @Override
    public int getWidth() {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " getWidth call on a destroyed object."));
            return 0;
        }

        // Taken from the Java Rect, so it reflects the last accepted crop rather than a native
        // query.
        return mCropZone.width();
    }

    @Override
    public int getHeight() {

        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " getHeight call on a destroyed object."));
            return 0;
        }

        return mCropZone.height();
    }

    @Override
    public void setAnchor(float x, float y) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " setAnchor call on a destroyed object."));
            return;
        }

        // Each anchor change is also logged at info level with both coordinates.
        Log.i(TAG, LogTextFormatter.format("setAnchor x:" + x + ", y:" + y));

        nativeSetAnchor(mNativeHandle, x, y);
    }

    @Override
    public void adaptiveLayoutType(int type) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " adaptiveLayoutType call on a destroyed object."));
            return;
        }

        nativeAdaptiveLayoutType(mNativeHandle, type);
    }

    @Override
    public void doExport(PixelsByteArrayReceiver receiver) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " doExport call on a destroyed object."));
            return;
        }

        nativeDoExport(mNativeHandle, receiver);
    }

    @Override
    public void doExport(PixelsByteBufferReceiver receiver) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " doExport call on a destroyed object."));
            return;
        }

        nativeDoExport(mNativeHandle, receiver);
    }

    @Override
    public boolean doExport(BitmapReceiver receiver) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " doExport call on a destroyed object."));
            return false;
        }

        nativeDoExport(mNativeHandle, receiver);
        return true;
    }

    @Override
    public long getCroppedHandle() {

        // Unlike Picture, this logs and returns 0 when destroyed; that 0 is what a Scissors
        // wrapping this one would pass to its native creator.
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " getCroppedHandle call on a destroyed object."));
            return 0;
        }

        return mNativeHandle;
    }

    public void crop(int x, int y, int width, int height) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " crop call on a destroyed object."));
            return;
        }

        // x and y must lie inside the source, and width and height must be from 1 up to the
        // source's width and height; for a 100x80 source crop(0, 0, 100, 80) passes, while crop(0,
        // 0, 0, 10) logs and leaves both the zone and native state unchanged.
        if ((x < 0 || x >= mCropped.getWidth()) || (y < 0 || y >= mCropped.getHeight()) ||
                (width <= 0 || width > mCropped.getWidth()) || (height <= 0 || height > mCropped.getHeight())) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + "crop Illegal parameter."));
            return;
        }

        // Rect.set takes left, top, right and bottom, so right and bottom are x + width and
        // y + height. For example, crop(10, 0, 50, 40) gives getWidth() = 50.
        mCropZone.set(x, y, x + width, y + height);

        // Native code receives the origin and size, not the right and bottom edges stored in the
        // Rect.
        nativeCrop(mNativeHandle, x, y, width, height);
    }

    /**
     * The native creator takes the wrapped slice's handle, the value passed from the constructor.
     */
    private native long nativeCreateScissors(long handle);
    private native void nativeAdaptiveLayoutType(long handle, int type);
    private native void nativeSetAnchor(long handle, float x, float y);
    private native void nativeCrop(long handle, int x, int y, int width, int height);
    private native void nativeDoExport(long handle, Object receiver);
}
