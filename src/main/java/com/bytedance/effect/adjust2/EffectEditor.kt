package com.bytedance.effect.adjust2

import com.bytedance.effect2.EffectInfo
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VETouchPointer

/**
 * Editing surface shared by both factory products. Members with default bodies are optional and do
 * nothing unless overridden.
 */
interface EffectEditor {
    fun setEffectUtil(effectInfo: EffectInfo)
    fun setAccelerometer(accX: Double, accY: Double, accZ: Double, timestamp: Double)
    fun setGyroscope(gyrX: Double, gyrY: Double, gyrZ: Double, timestamp: Double)
    fun setGravity(graX: Double, graY: Double, graZ: Double, timestamp: Double)
    fun setSensorAvailability(isGyroOrRotationAvailable: Boolean, isGravityAvailable: Boolean, isMagnetometerAvailable: Boolean, isCoreMotionAvailable: Boolean)
    fun setBlurEnabled(enabled: Boolean, level: Float)
    fun onPoseUpdate(wRbs: DoubleArray, timestamp: Double)
    fun onPan(x0: Float, y0: Float, x1: Float, y1: Float, time: Float) {}
    fun requestTextLimitCount(callback: VERecorder.OnARTextCallback)
    fun setSmoothIntensity(id: Long, value: Float)
    fun setBeautyEnabled(enabled: Boolean) {}
    fun onFilterPoint(type: Int, x: Float, y: Float, id: Int) {}
    /**
     * A null return means no composer handled the touch.
     */
    fun onTouch(pointer: VETouchPointer, pointerCount: Int): Boolean?
    fun applyBeautyEffects(ids: LongArray, values: FloatArray) {}
    /**
     * The three arrays default to null, so callers can apply a path with no parameters.
     */
    fun applyEffect(type: Int, path: String, tags: Array<String>? = null, values: FloatArray? = null, defaultValues: FloatArray? = null)
    fun applyWithHalfBonus(type: Int, tag: String, value: Float)
    fun setFilterListener(listener: EffectListener)
    fun applyPoints() {}
    fun requestTextParagraphContent(listener: VERecorder.OnARTextCallback)
    fun applyBeautyEffect(id: Long, value: Float)
    fun clearEffects() {}
    fun commitEffects() {}
    fun applyNoseEffect(id: Long, value: Float)
    fun applyFaceDetailEffect(id: Long, value: Float)
    /**
     * Tags and values are paired by index. Unequal lengths are not applied.
     */
    fun applyEffectWithTags(type: Int, path: String, tags: Array<String>?, values: FloatArray?, defaultValues: FloatArray?)
    fun applyPairs(pairs: List<Pair<String, Float>>)
    fun setMaleMakeupState(enabled: Boolean)
    fun setPath(path: String)
    fun addPoint(x: Float, y: Float)
    fun setDeviceRotation(quaternion: FloatArray, timestamp: Double)
    fun onRotate(rotation: Float, time: Float) {}
    fun onScale(scale: Float, time: Float) {}
    /**
     * Applies one tag value to the node registered under type. It does nothing if type has no
     * node.
     */
    fun setTaggedIntensity(type: Int, tag: String, value: Float)
    fun reset() {}
    fun updateRotation(yaw: Float, pitch: Float, roll: Float)
    fun setTilt(degree: Float)
    /**
     * The type selects the adjustment and the value is its slider value.
     */
    fun applyAdjustment(type: Int, value: Int) {}
}
