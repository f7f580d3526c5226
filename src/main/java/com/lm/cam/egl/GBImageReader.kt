/*
 * Wraps a native reader created from the gb_jni library and held as an opaque pointer. The library
 * loads once, when the companion is initialized. A zero pointer means no native object exists, and
 * every getter checks it before calling native code.
 */
package com.lm.cam.egl

import android.graphics.Bitmap

class GBImageReader : IEglImageReader {
    companion object {
        private var supported = false
        init {
            // Any load failure, including a missing library or ABI, is caught and turns into false
            // instead of crashing.
            supported = try {
                System.loadLibrary("gb_jni")
                true
            } catch (e: Throwable) {
                false
            }
        }

        fun isSupported(): Boolean {
            return supported
        }
    }

    private external fun nativeCreateEglImageReader(width: Int, height: Int): Long
    private external fun nativeDestroyEglImageReader(nativePtr: Long)
    private external fun nativeGetTextureId(nativePtr: Long): Int
    private external fun nativeGetFrameBufferId(nativePtr: Long): Int
    private external fun nativeCopyBitmap(nativePtr: Long, bitmap: Bitmap): Int

    private var nativePtr = 0L

    /**
     * This does not check for an existing pointer, so a second call replaces the stored pointer.
     */
    override fun init(width: Int, height: Int) {
        nativePtr = nativeCreateEglImageReader(width, height)
    }

    override fun destroy() {
        // Resetting to zero after freeing makes repeated destroy calls do nothing.
        if (nativePtr != 0L) {
            nativeDestroyEglImageReader(nativePtr)
            nativePtr = 0L
        }
    }

    override fun getTextureId(): Int {
        // Returns 0 before init or after destroy.
        return if (nativePtr != 0L) {
            nativeGetTextureId(nativePtr)
        } else {
            0
        }
    }

    override fun getFrameBufferId(): Int {
        return if (nativePtr != 0L) {
            nativeGetFrameBufferId(nativePtr)
        } else {
            0
        }
    }

    override fun copyBitmap(bitmap: Bitmap): Int {
        // Returns -1 when no native object exists, without touching the bitmap.
        return if (nativePtr != 0L) {
            nativeCopyBitmap(nativePtr, bitmap)
        } else {
            -1
        }
    }
}
