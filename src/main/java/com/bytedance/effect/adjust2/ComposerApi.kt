package com.bytedance.effect.adjust2

import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VETouchPointer

/**
 * Low-level operations used by ComposerEffectServer. Nullable returns let an implementation report
 * that no result is available.
 */
interface ComposerApi {
    fun setCoefficients(param1: Double, param2: Double, param3: Double, param4: Double)
    fun onFilterPoint(param1: Int, param2: Float, param3: Float, param4: Int)
    fun setArTextCallback(param: VERecorder.OnARTextCallback)
    fun setFlags(param1: Boolean, param2: Boolean, param3: Boolean, param4: Boolean)
    fun setWeights(param1: DoubleArray, param2: Double)
    /**
     * Takes the node paths plus an extra Int. It returns an Int result from the composer.
     */
    fun appendComposerNodes(parma1: Array<String>, param2: Int): Int
    fun enableSmartBeauty(param: Boolean)
    fun handleTouch(param1: VETouchPointer, param2: Int): Boolean?
    fun setOffsets(param1: Double, param2: Double, param3: Double, param4: Double)
    fun removeArTextCallback(param: VERecorder.OnARTextCallback)
    /**
     * Either the path or the tag may be null. A null return means no result is available.
     */
    fun setFilterValue(param1: String?, param2: String?, param3: Float): Int?
    fun setTransform(param1: Double, param2: Double, param3: Double, param4: Double)
    /**
     * Both arrays are nullable, and the Int result is nullable as well.
     */
    fun applyComposerNodes(param1: Array<String>?, param2: Array<String>?): Int?
    fun onFaceRect(param1: Float, param2: Float, param3: Float, param4: Float, param5: Float)
    fun setFilterValues(param1: String, param2: Array<String>?, param3: FloatArray?)
    fun sendEffectMsg(param1: Int, param2: Long, param3: Long, param4: String)
    fun regFaceInfoCallback(param: VERecorder.VEFaceInfoCallback)
    fun regSmartBeautyCallback(param: VERecorder.VESmartBeautyCallback)
    fun setComposerMode(param1: Int, param2: Int)
    /**
     * Mirrors appendComposerNodes, taking the same path array plus an Int.
     */
    fun removeComposerNodes(param1: Array<String>, param2: Int): Int
    fun setAudioMuted(param: Boolean)
    fun setTranslation(param1: Float, param2: Float)
    fun onTouchDown(param1: Float, param2: Float)
    fun setDeviceRotation(param1: FloatArray, param2: Double)
    fun onTouchMove(param1: Float, param2: Float)
    fun unRegFaceInfoCallback()
    fun unRegSmartBeautyCallback()
    fun updateRotation(param1: Float, param2: Float, param3: Float)
}
