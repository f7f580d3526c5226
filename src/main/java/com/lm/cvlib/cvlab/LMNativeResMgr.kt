/*
 * Sets up the HDR net model resources and registers their path with native code under the same
 * type.
 */
package com.lm.cvlib.cvlab

import android.content.Context

import com.lm.cvlib.jni.LMCvLab

object LMNativeResMgr {
    fun initHdrRes(ctx: Context) {
        val modelPath = LMCvLabResMgr.initRes(ctx, LMCvLab.CVLAB_TYPE_HDRNET)
        LMCvLab.nativeRegisterModelPath(LMCvLab.CVLAB_TYPE_HDRNET, modelPath)
    }
}
