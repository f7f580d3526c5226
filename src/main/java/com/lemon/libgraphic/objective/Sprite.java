/*
 * Wraps a native sprite object, created from an asset path, from a Bitmap whose pixels are copied
 * into a direct buffer, or from a PixelsWrap, and keeps the returned handle in the inherited
 * mNativeHandle. Every accessor and setter checks that handle first: a value of 0 counts as
 * destroyed, so the call logs an error and returns a default instead of reaching native code. Size
 * queries, anchoring and layout type are otherwise forwarded unchanged to the native side.
 */
package com.lemon.libgraphic.objective;

import android.graphics.Bitmap;
import android.util.Log;

import com.bytedance.frameworks.apm.trace.MethodCollector;
import com.lemon.libgraphic.base.Slice;
import com.lemon.libgraphic.bridging.PixelsWrap;
import com.draletro.beauty.filehook.LogTextFormatter;

import java.nio.ByteBuffer;

/**
 * 贴图图片
 */
public class Sprite extends Object3D implements Slice {
    /**
     * Log tag shared by every method here; it is set in the static block from Object3D's simple
     * name.
     */
    private final static String TAG;

    static {
        // Each MethodCollector i call has a matching o call with the same number before every exit
        // of the same block, and early returns below keep that pairing.
        MethodCollector.i(30153);
        TAG = Object3D.class.getSimpleName();
        MethodCollector.o(30153);
    }

    public Sprite(String assetFile) {
        MethodCollector.i(30144);
        mNativeHandle = nativeCreateSprite(assetFile);
        MethodCollector.o(30144);
    }

    public Sprite(Bitmap image) {
        MethodCollector.i(30146);
        // The buffer must be direct and sized to the bitmap's byte count, for example 100 x 50
        // ARGB_8888 pixels need 20000 bytes.
        ByteBuffer buffer = ByteBuffer.allocateDirect(image.getByteCount());
        image.copyPixelsToBuffer(buffer);
        // copyPixelsToBuffer leaves the position at the end, so it is rewound to 0 before the
        // buffer is wrapped and handed to native code.
        buffer.rewind();
        mNativeHandle = nativeCreateSprite(new PixelsWrap(buffer, image.getWidth(), image.getHeight()));
        MethodCollector.o(30146);
    }

    public Sprite(PixelsWrap image) {
        MethodCollector.i(30145);
        mNativeHandle = nativeCreateSprite(image);
        MethodCollector.o(30145);
    }

    /**
     * The message goes through LogTextFormatter before reaching Log.e, and the result of Log.e is
     * returned unchanged.
     */
    public static int LOGE(String tag, String msg) {
        MethodCollector.i(30148);
        int result = Log.e(tag, LogTextFormatter.format(msg));
        MethodCollector.o(30148);
        return result;
    }

    public static int LOGI(String tag, String msg) {
        MethodCollector.i(30152);
        int result = Log.i(tag, LogTextFormatter.format(msg));
        MethodCollector.o(30152);
        return result;
    }

    @Override
    public long getCroppedHandle() {
        // Returns the raw handle with no destroyed check, so callers get 0 once the object has
        // been destroyed.
        return mNativeHandle;
    }


    @Override
    public int getWidth() {
        MethodCollector.i(30149);
        int width = 0;
        // With a zero handle the native getter is skipped and 0 is returned, after an error log
        // naming the concrete class.
        if (mNativeHandle == 0) {
            LOGE(TAG, getClass().getSimpleName() + " getWidth call on a destroyed object.");
            MethodCollector.o(30149);
            return width;
        }
        width = nativeGetWidth(mNativeHandle);
        MethodCollector.o(30149);
        return width;
    }

    @Override
    public int getHeight() {
        MethodCollector.i(30150);
        int width = 0;
        if (mNativeHandle == 0) {
            LOGE(TAG, getClass().getSimpleName() + " getHeight call on a destroyed object.");
            MethodCollector.o(30150);
            return width;
        }
        // The native height is returned through the local named width; only the destroyed path
        // returns the initial 0.
        width = nativeGetHeight(mNativeHandle);
        MethodCollector.o(30150);
        return width;
    }

    @Override
    public void setAnchor(float x, float y) {
        MethodCollector.i(30151);
        if (mNativeHandle == 0) {
            LOGE(TAG, getClass().getSimpleName() + " setAnchor call on a destroyed object.");
            MethodCollector.o(30151);
            return;
        }
        // Every accepted anchor change is logged at info level before it is forwarded.
        LOGI(TAG, "setAnchor x:" + x + ", y:" + y);
        nativeSetAnchor(mNativeHandle, x, y);
        MethodCollector.o(30151);
    }

    @Override
    public void adaptiveLayoutType(int type) {
        MethodCollector.i(30147);
        if (mNativeHandle == 0) {
            LOGE(TAG, getClass().getSimpleName() + " adaptiveLayoutType call on a destroyed object.");
            MethodCollector.o(30147);
            return;
        }
        // The layout type is passed through without validation; its meaning is defined on the
        // native side.
        nativeAdaptiveLayoutType(mNativeHandle, type);
        MethodCollector.o(30147);
    }

    private native long nativeCreateSprite(String assetFile);

    private native long nativeCreateSprite(PixelsWrap image);

    private native int nativeGetWidth(long handle);

    private native int nativeGetHeight(long handle);

    private native void nativeSetAnchor(long handle, float xScale, float yScale);

    private native void nativeAdaptiveLayoutType(long handle, int type);
}
