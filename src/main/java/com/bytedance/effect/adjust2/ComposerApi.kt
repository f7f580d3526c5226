/*
 * Declares the calls an effect composer backend must handle: adding, removing and replacing node
 * paths, setting filter values by path and tag, setting the composer mode, forwarding touch,
 * gesture and sensor input, registering and unregistering face-info and smart-beauty callbacks,
 * and AR text requests. Many of these methods match EffectEditor methods by name and parameters.
 */
package com.bytedance.effect.adjust2

import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VETouchPointer

interface ComposerApi {
    fun setGravity(graX: Double, graY: Double, graZ: Double, timestamp: Double)
    fun onFilterPoint(type: Int, x: Float, y: Float, id: Int)
    fun requestTextLimitCount(onARTextCallback: VERecorder.OnARTextCallback)
    fun setSensorAvailability(isGyroOrRotationAvailable: Boolean, isGravityAvailable: Boolean, isMagnetometerAvailable: Boolean, isCoreMotionAvailable: Boolean)
    fun setOrientation(wRbs: DoubleArray, timestamp: Double)
    /**
     * The node add and remove methods take the path array together with a separate count.
     */
    fun appendComposerNodes(nodesPath: Array<String>, len: Int): Int
    fun enableSmartBeauty(enable: Boolean)
    fun handleTouch(touchPointer: VETouchPointer, pointerCount: Int): Boolean?
    fun setGyroscope(gyrX: Double, gyrY: Double, gyrZ: Double, timestamp: Double)
    fun requestTextParagraphContent(onARTextCallback: VERecorder.OnARTextCallback)
    fun setFilterValue(nodePath: String?, nodeTag: String?, percent: Float): Int?
    fun setAccelerometer(accX: Double, accY: Double, accZ: Double, timestamp: Double)
    /**
     * Either path array may be null.
     */
    fun applyComposerNodes(oldPaths: Array<String>?, newPaths: Array<String>?): Int?
    fun onPan(x0: Float, y0: Float, x1: Float, y1: Float, time: Float)
    fun setFilterValues(path: String, tags: Array<String>?, values: FloatArray?)
    fun sendEffectMsg(msg: Int, arg1: Long, arg2: Long, arg3: String)
    /**
     * Each callback registration has a matching unregister call that takes no argument.
     */
    fun regFaceInfoCallback(callback: VERecorder.VEFaceInfoCallback)
    fun regSmartBeautyCallback(callback: VERecorder.VESmartBeautyCallback)
    fun setComposerMode(mode: Int, orderType: Int)
    fun removeComposerNodes(nodesPath: Array<String>, len: Int): Int
    fun setMaleMakeupState(state: Boolean)
    fun processTouchEvent(x: Float, y: Float)
    fun onRotate(rotation: Float, time: Float)
    fun setDeviceRotation(quaternion: FloatArray, timestamp: Double)
    fun onScale(scale: Float, time: Float)
    fun unRegFaceInfoCallback()
    fun unRegSmartBeautyCallback()
    fun updateRotation(xAngle: Float, yAngle: Float, zAngle: Float)
}
