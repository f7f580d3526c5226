/*
 * Wraps a native reader from the hb_jni library through an opaque pointer, using the same pattern
 * as the gb reader. The library loads once when the companion is initialized. Zero means no native
 * object exists, and every method checks for it before crossing into native code.
 */
package com.lm.cam.egl

import android.graphics.Bitmap

class HBImageReader : IEglImageReader {
    companion object {
        private var supported = false
        init {
            // Any Throwable from loading, such as a missing library, is caught and reported as
            // unsupported.
            supported = try {
                System.loadLibrary("hb_jni")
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

    override fun init(width: Int, height: Int) {
        // While a native object exists, a second init is ignored, so the first width and height
        // stay until destroy.
        if (nativePtr == 0L) {
            nativePtr = nativeCreateEglImageReader(width, height)
        }
    }

    override fun destroy() {
        // Clearing the pointer after freeing makes destroy safe to repeat and lets init create a
        // new object.
        if (nativePtr != 0L) {
            nativeDestroyEglImageReader(nativePtr)
            nativePtr = 0L
        }
    }

    override fun getTextureId(): Int {
        // Returns 0 when nothing has been created.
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
        // Returns -1 when no native object exists.
        return if (nativePtr != 0L) {
            nativeCopyBitmap(nativePtr, bitmap)
        } else {
            -1
        }
    }
}
