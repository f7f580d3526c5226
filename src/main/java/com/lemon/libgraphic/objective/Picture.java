/*
 * Wraps a native picture object that is reached only through the long handle kept in
 * mNativeHandle. The three constructors create that object from a file path, from wrapped pixels,
 * or from a Bitmap whose pixels are first copied into a direct buffer. Every other method except
 * getCroppedHandle first checks the handle: a zero handle means the object is destroyed, so the
 * method logs and returns a neutral value (0, null, -1 or false) instead of calling native code.
 * Being a Slice and an Exporter, a Picture can be wrapped by Scissors through getCroppedHandle and
 * can export its pixels to the three receiver types.
 */
package com.lemon.libgraphic.objective;

import android.graphics.Bitmap;
import android.util.Log;

import com.lemon.libgraphic.base.Frame;
import com.lemon.libgraphic.base.Slice;
import com.lemon.libgraphic.bridging.BitmapReceiver;
import com.lemon.libgraphic.bridging.Exporter;
import com.lemon.libgraphic.bridging.PixelsByteArrayReceiver;
import com.lemon.libgraphic.bridging.PixelsByteBufferReceiver;
import com.lemon.libgraphic.bridging.PixelsWrap;
import com.lemon.libgraphic.decorator.Decorator;
import com.draletro.beauty.filehook.LogTextFormatter;

import java.nio.ByteBuffer;

public class Picture extends Object3D implements Slice, Exporter {

    /**
     * Tag for every log call in this class, equal to the simple class name.
     */
    protected final static String TAG = Picture.class.getSimpleName();

    public Picture(String filePath) {
        // The handle returned by native creation is the one every later guard compares with zero.
        mNativeHandle = nativeCreatePicture(filePath);
    }

    public Picture(PixelsWrap pixels) {
        mNativeHandle = nativeCreatePicture(pixels);
    }

    public Picture(Bitmap source) {
        // getByteCount is row bytes times height, so a 100x50 ARGB_8888 bitmap gets a 20000-byte
        // buffer; a direct buffer is used so native code can reach its memory.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(source.getByteCount());
        source.copyPixelsToBuffer(byteBuffer);
        // copyPixelsToBuffer leaves the position at the end of the copied bytes, and rewind puts
        // it back at zero so readers that honour the position start at the first pixel.
        byteBuffer.rewind();
        // Only width and height go along with the bytes, so the buffer layout is whatever pixel
        // config the source Bitmap has.
        mNativeHandle = nativeCreatePicture(new PixelsWrap(byteBuffer, source.getWidth(), source.getHeight()));
    }

    /**
     * Frame size and pixel size come from separate native queries; getWidth and getHeight report
     * the frame size, not this one.
     */
    public int getFrameWidth() {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " getWidth call on a destroyed object."));
            // A zero result cannot be told apart from a real zero width except by the logged
            // error.
            return 0;
        }

        return nativeGetFrameWidth(mNativeHandle);
    }

    public int getFrameHeight() {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " getHeight call on a destroyed object."));
            return 0;
        }

        return nativeGetFrameHeight(mNativeHandle);
    }

    public int getPixelsWidth() {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " getPixelsWidth call on a destroyed object."));
            return 0;
        }

        return nativeGetPixelsWidth(mNativeHandle);
    }

    public int getPixelsHeight() {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " getPixelsHeight call on a destroyed object."));
            return 0;
        }

        return nativeGetPixelsHeight(mNativeHandle);
    }

    /**
     * Scissors reads this through Slice to size its initial crop zone and to bound later crop()
     * calls.
     */
    @Override
    public int getWidth() {
        return getFrameWidth();
    }

    @Override
    public int getHeight() {
        return getFrameHeight();
    }

    @Override
    public void setAnchor(float x, float y) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " setAnchor call on a destroyed object."));
            return;
        }

        nativeSetAnchor(mNativeHandle, x, y);
    }

    /**
     * Returns null when destroyed, so callers must check the result before use.
     */
    public Frame getIdleFrame() {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " getIdleFrame call on a destroyed object."));
            return null;
        }

        return nativeGetIdleFrame(mNativeHandle);
    }

    public Frame getOccupiedFrame() {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " getOccupiedFrame call on a destroyed object."));
            return null;
        }

        return nativeGetOccupiedFrame(mNativeHandle);
    }

    /**
     * The decorator is only handed to native code here; applyDecorator is the call that runs it.
     */
    public void setDecorator(Decorator decorator) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " setDecorator call on a destroyed object."));
            return;
        }

        nativeSetDecorator(mNativeHandle, decorator);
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

    public void adjustRotation(int degrees) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " adjust rotation call on a destroyed object."));
            return;
        }

        nativeAdjustRotation(mNativeHandle, degrees);
    }

    /**
     * Same as the three-argument form with keepMajorSize false.
     */
    public void resize(int width, int height) {
        resize(width, height, false);
    }

    public void resize(int width, int height, boolean keepMajorSize) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " resize call on a destroyed object."));
            return;
        }

        // Non-positive sizes never reach native code; for example resize(0, 720) only logs an
        // error.
        if (width > 0 && height > 0) {
            nativeResize(mNativeHandle, width, height, keepMajorSize);
        } else {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " resize argument width or height illegal."));
        }
    }

    public void updatePicture(Bitmap bitmap, int flipVertical) {
        // A null or recycled bitmap returns silently before the handle check, so such a call on a
        // destroyed object logs nothing.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " updatePicture call on a destroyed object."));
            return;
        }

        nativeUpdatePicture(mNativeHandle, bitmap, flipVertical);
    }

    public void updatePicture(PixelsWrap pixels) {
        // Null pixels are ignored without a log, ahead of the destroyed check.
        if (pixels == null) {
            return;
        }

        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " updatePicture call on a destroyed object."));
            return;
        }

        nativeUpdatePictureByPixels(mNativeHandle, pixels);
    }

    /**
     * The four edges go to native code unchecked, in left, top, right, bottom order.
     */
    public void updatePictureRect(float left, float top, float right, float bottom) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " updatePictureRect call on a destroyed object."));
            return;
        }

        nativeUpdatePictureRect(mNativeHandle, left, top, right, bottom);
    }

    public int applyDecorator(boolean reset) {
        if (mNativeHandle == 0) {
            Log.e(TAG, LogTextFormatter.format(getClass().getSimpleName() + " applyDecorator call on a destroyed object."));
            // -1 marks the destroyed case; otherwise the native integer result is returned as is.
            return -1;
        }

        return nativeApplyDecorator(mNativeHandle, reset);
    }

    @Override
    public long getCroppedHandle() {
        return mNativeHandle;
    }

    /**
     * Apart from the two creators, every native method takes the handle as its first argument.
     */
    private native long nativeCreatePicture(String filePath);
    private native long nativeCreatePicture(PixelsWrap byteBuffer);
    private native int nativeGetFrameWidth(long handle);
    private native int nativeGetFrameHeight(long handle);
    private native int nativeGetPixelsWidth(long handle);
    private native int nativeGetPixelsHeight(long handle);
    private native void nativeSetAnchor(long handle, float x, float y);
    private native Frame nativeGetIdleFrame(long handle);
    private native Frame nativeGetOccupiedFrame(long handle);
    private native void nativeSetDecorator(long handle, Decorator decorator);
    private native void nativeAdaptiveLayoutType(long handle, int type);
    /**
     * A single Object-typed native export serves all three receiver overloads above.
     */
    private native void nativeDoExport(long handle, Object receiver);
    private native void nativeAdjustRotation(long handle, int degrees);
    private native void nativeUpdatePicture(long handle, Bitmap source, int flipVertical);
    private native void nativeUpdatePictureByPixels(long handle, PixelsWrap pixels);
    private native void nativeUpdatePictureRect(long handle, float left, float top, float right,
                                                float bottom);
    private native void nativeResize(long handle, int width, int height, boolean keepMajorSize);
    private native int nativeApplyDecorator(long handle, boolean reset);
}
