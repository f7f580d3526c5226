/*
 * Owns one native face-beautify object created from a model path. That path is resolved once and
 * shared by every instance. init must run before beautify. release frees the object, and finalize
 * calls release as a fallback.
 */
package com.lm.cvlib.cvlab

import android.content.Context
import android.graphics.Bitmap

import com.lm.cvlib.jni.LMCvLab

class LMFaceBeautifyDetector {
    private var mNativePtr = 0L

    companion object {
        private var sModelPath: String? = null
    }

    fun init(ctx: Context) {
        // The model resources are set up only on the first init in the process, and later
        // instances reuse the stored path.
        if (sModelPath == null) {
            sModelPath = LMCvLabResMgr.initRes(ctx, LMCvLab.CVLAB_TYPE_FACE_BEAUTIFY)
        }

        // Freeing any earlier native object first means a repeated init does not leave the old
        // object allocated.
        release()
        mNativePtr = LMCvLab.nativeCreateFaceBeautify(sModelPath!!)
    }

    fun release() {
        if (mNativePtr != 0L) {
            LMCvLab.nativeReleaseFaceBeautify(mNativePtr)
            mNativePtr = 0L
        }
    }

    protected fun finalize() {
        release()
    }

    fun beautify(bitmapPtr: Long, width: Int, height: Int, faces_data: FloatArray, nfaces: Int, npoints: Int, type: Int, percent: Int, format: Int): Int {
        return LMCvLab.nativeBeautify(mNativePtr, bitmapPtr, width, height, faces_data, nfaces, npoints, type, percent, format)
    }

    fun beautifyBitmap(bitmap: Bitmap, width: Int, height: Int, faces_data: FloatArray, nfaces: Int, npoints: Int, type: Int, percent: Int, format: Int): Int {
        // Returns -1 for a recycled bitmap without calling native code.
        return if (bitmap.isRecycled) {
            -1
        } else LMCvLab.nativeBeautifyBitmap(mNativePtr, bitmap, width, height, faces_data, nfaces, npoints, type, percent, format)
    }
}
