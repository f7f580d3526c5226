/*
 * Runs a native HDR net model that produces a grid of floats. Each run allocates a buffer of the
 * size the model reports and fills it natively. formatResult then splits off a three-value header.
 * The model path and the model parameters are cached in the companion, so every instance shares
 * them after they are first loaded.
 */
package com.lm.cvlib.cvlab

import android.content.Context
import android.graphics.Bitmap

import com.lm.cvlib.jni.LMCvLab

import java.nio.FloatBuffer

class LMHdrnetDetector {
    private var mNativePtr = 0L

    companion object {
        private var sModelPath: String? = null
        private var sModelParam: LMHdrnetDetector.ModelParam? = null
    }

    fun init(ctx: Context) {
        // Resources are set up only once per process, and later instances reuse the path.
        if (sModelPath == null) {
            sModelPath = LMCvLabResMgr.initRes(ctx, LMCvLab.CVLAB_TYPE_HDRNET)
        }

        // Frees any earlier native object so that a repeated init does not keep two objects alive.
        release()
        mNativePtr = LMCvLab.nativeCreateHdrNet(sModelPath!!, LMCvLab.CVLAB_HDRMODEL_BACK)
    }

    fun release() {
        if (mNativePtr != 0L) {
            LMCvLab.nativeReleaseHdrNet(mNativePtr)
            mNativePtr = 0L
        }
    }

    fun doDetect(imageData: ByteArray, width: Int, height: Int): Result {
        // The reported size includes the three header values as well as the grid data.
        val outResult: FloatBuffer = FloatBuffer.allocate(LMCvLab.nativeGetHdrNetGridSize(mNativePtr))
        LMCvLab.nativeRunHdrNetGrid(mNativePtr, imageData, width, height, outResult.array())
        return formatResult(outResult)
    }

    fun doDetect(bitmap: Bitmap): Result {
        val outResult: FloatBuffer = FloatBuffer.allocate(LMCvLab.nativeGetHdrNetGridSize(mNativePtr))
        LMCvLab.nativeRunHdrNetGrid(mNativePtr, bitmap, outResult.array())
        return formatResult(outResult)
    }

    // The first three values are the grid width, height and depth; the rest is grid data.
    private fun formatResult(outResult: FloatBuffer): Result {
        // For example, if the native size is 1003, the header holds width, height and depth, and
        // the returned buffer holds the remaining 1000 floats.
        val gridWidth = outResult.get(0).toInt()
        val gridHeight = outResult.get(1).toInt()
        val gridDepth = outResult.get(2).toInt()
        val newBuffer = FloatBuffer.allocate(outResult.capacity() - 3)
        System.arraycopy(outResult.array(), 3, newBuffer.array(), 0, newBuffer.capacity())
        newBuffer.position(0)
        return Result(gridWidth, gridHeight, gridDepth, newBuffer)
    }

    fun getModelParam(): ModelParam {
        // The first instance to call this fills the shared cache, and every later call returns the
        // same object without asking native code again.
        if (sModelParam == null) {
            val param = FloatArray(ModelParam.getBufferSize())
            LMCvLab.nativeGetHdrNetParam(mNativePtr, param)

            // Slices taken from the flat array: ccm at 0 (9 values), ccmBias at 9 (3), shitfs at
            // 12 (48), slopes at 60 (48), channelMixWeight at 108 (3) and channelMixBias at 111
            // (1).
            sModelParam = ModelParam(
                    FloatArray(9).also { System.arraycopy(param, 0, it, 0, 9) },
                    FloatArray(3).also { System.arraycopy(param, 9, it, 0, 3) },
                    FloatArray(48).also { System.arraycopy(param, 12, it, 0, 48) },
                    FloatArray(48).also { System.arraycopy(param, 60, it, 0, 48) },
                    FloatArray(3).also { System.arraycopy(param, 108, it, 0, 3) },
                    FloatArray(1).also { System.arraycopy(param, 111, it, 0, 1) },
            )
        }

        return sModelParam!!
    }

    protected fun finalize() {
        release()
    }

    /**
     * Grid dimensions from the header, plus the grid data with the header removed.
     */
    class Result(
            val width: Int,
            val height: Int,
            val depth: Int,
            val buffer: FloatBuffer,
    )

    class ModelParam(
            val ccm: FloatArray,
            val ccmBias: FloatArray,
            val shitfs: FloatArray,
            val slopes: FloatArray,
            val channelMixWeight: FloatArray,
            val channelMixBias: FloatArray,
    ) {
        companion object {
            /**
             * 112 is 9 + 3 + 48 + 48 + 3 + 1, the total length sliced in getModelParam.
             */
            fun getBufferSize(): Int {
                return 112
            }
        }
    }
}
