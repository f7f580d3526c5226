/*
 * Adapts the ComposerApi calls onto the one VERecorder passed in at construction, forwarding each
 * call's arguments to a recorder method. Some forwards first write a debug line under the tag
 * "CameraEffectHandlerImpl". The calls fall into groups: composer-node editing, AR text input,
 * touch and gesture events, smart-beauty and face-info callbacks, and motion-sensor samples. Only
 * setExposure and handleEffectAudio compute anything before delegating. Each register method has a
 * matching unregister method that callers pair with it.
 */
package com.bytedance.effect.adjust2

import android.util.Log
import com.bytedance.util.Logger
import com.bytedance.util.a.CameraConfig
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.ttvecamera.TECameraBase
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.VETouchPointer
import java.util.Arrays

class RecorderEffectHandler(veRecord: VERecorder) : ComposerApi {

    /**
     * Public, so callers can also reach the recorder directly and bypass this wrapper.
     */
    val recorder = veRecord

    override fun updateRotation(xAngle: Float, yAngle: Float, zAngle: Float) {
        recorder.updateRotation(xAngle, yAngle, zAngle)
    }

    override fun setFilterValue(
        nodePath: String?,
        nodeTag: String?,
        percent: Float
    ): Int? {
        Logger.d(
            "CameraEffectHandlerImpl",
            "updateComposerNode: recorder = ${recorder}, nodePath = ${nodePath}, nodeTag = ${nodeTag}, nodeValue = ${percent}"
        )
        // A null nodePath or nodeTag throws NullPointerException here, after the log line has
        // already been written.
        return recorder.updateComposerNode(nodePath!!, nodeTag!!, percent)
    }

    override fun setComposerMode(mode: Int, orderType: Int) {
        Logger.d(
            "CameraEffectHandlerImpl",
            "setComposerMode:  recorder = ${recorder}, mode = ${mode}, orderType = ${orderType}}"
        )
        recorder.setComposerMode(mode,orderType)
    }


    override fun removeComposerNodes(nodesPath: Array<String>, len: Int): Int {
        Logger.d(
            "CameraEffectHandlerImpl",
            "removeComposerNodes: recorder = ${recorder}, num = ${len}, nodePaths = ${Arrays.toString(nodesPath)}"
        )
        // The count is passed separately from the array, so the caller decides how many leading
        // entries the recorder uses.
        return recorder.removeComposerNodes(nodesPath,len)
    }

    override fun appendComposerNodes(nodesPath: Array<String>, len: Int): Int {
        Logger.d(
            "CameraEffectHandlerImpl",
            "appendComposerNodes: recorder = ${recorder}, num = ${len}, nodePaths = ${Arrays.toString(nodesPath)}"
        )
        return recorder.appendComposerNodes(nodesPath,len)
    }

    override fun applyComposerNodes(oldPaths: Array<String>?, newPaths: Array<String>?): Int? {
        // Arrays.toString prints "null" for a null array, so the log line itself cannot fail.
        Logger.d(
            "CameraEffectHandlerImpl",
            "replaceComposerNode: recorder = ${recorder}, oldPaths = ${Arrays.toString(oldPaths)}, new Paths = ${Arrays.toString(newPaths)}"
        )
        // The counts come from the array sizes, so both whole arrays are passed. A null array
        // throws NullPointerException before the recorder is called.
        return recorder.replaceComposerNodes(oldPaths!!,oldPaths.size,newPaths!!,newPaths.size)
    }


    override fun setFilterValues(path: String, tags: Array<String>?, values: FloatArray?) {
        Logger.d(
            "CameraEffectHandlerImpl",
            "switchEffect: recorder = ${recorder}, path = ${path}, tags = ${Arrays.toString(tags)}, values = ${values}"
        )
        // Nullable tags and values are forwarded unchanged. The three middle arguments are fixed.
        recorder.switchEffectWithTagSync(path,0,0,"",tags,values)
    }

    override fun setMaleMakeupState(state: Boolean) {
        Logger.d(
            "CameraEffectHandlerImpl",
            "setMaleMakeupState: state = ${state}"
        )
        recorder.setMaleMakeupState(state)
    }

    fun setInputText(text: String) {
        // The text is set first; the keyboard-hidden notification follows, so the effect already
        // has the final text when it is told input ended.
        recorder.slamSetInputText(text,0,1,"")
        recorder.slamNotifyHideKeyBoard(true)
    }
    override fun requestTextParagraphContent(onARTextCallback: VERecorder.OnARTextCallback) {
        recorder.slamGetTextParagraphContent(onARTextCallback)
    }

    override fun requestTextLimitCount(onARTextCallback: VERecorder.OnARTextCallback) {
        recorder.slamGetTextLimitCount(onARTextCallback)
    }

    override fun onFilterPoint(type: Int, x: Float, y: Float, id: Int) {
        recorder.slamProcessTouchEventByType(type, x, y, id)
    }

    override fun handleTouch(touchPointer: VETouchPointer, pointerCount: Int): Boolean? {
        // The recorder's result is returned as a nullable Boolean to match the interface.
        return recorder.processTouchEvent(touchPointer, pointerCount)
    }

    override fun processTouchEvent(x: Float, y: Float) {
        recorder.processTouchEvent(x, y)
    }

    override fun onPan(x0: Float, y0: Float, x1: Float, y1: Float, time: Float) {
        recorder.slamProcessPanEvent(x0, y0, x1, y1, time)
    }

    override fun onRotate(rotation: Float, time: Float) {
        recorder.slamProcessRotationEvent(rotation, time)
    }

    override fun onScale(scale: Float, time: Float) {
        recorder.slamProcessScaleEvent(scale, time)
    }

    override fun enableSmartBeauty(enable: Boolean) {
        recorder.enableSmartBeauty(enable)
    }


    override fun regSmartBeautyCallback(callback: VERecorder.VESmartBeautyCallback) {
        recorder.regSmartBeautyCallback(callback)
    }

    override fun unRegSmartBeautyCallback() {
        recorder.unRegSmartBeautyCallback()
    }

    override fun regFaceInfoCallback(callback: VERecorder.VEFaceInfoCallback) {
        recorder.regFaceInfoCallback(callback)
    }

    override fun unRegFaceInfoCallback() {
        recorder.unregFaceInfoCallback()
    }

    // Maps value (0..1) either onto the camera's exposure compensation range or onto a shader exposure range.
    fun setExposure(value: Float) {
        // Picks the shader path when camera exposure is disabled in CameraConfig, and the hardware
        // path otherwise.
        if (!CameraConfig.isExposureEnabled()) {
            logInfo("CameraEffectHandlerImpl", "setExposure: shader expose")
            // Linear mapping onto -1.325..0.85, a span of 2.175: 0 gives -1.325, 1 gives 0.85, and
            // 0.5 gives -0.2375.
            recorder.setImageExposure(-1.325f + (0.85f - (-1.325f)) * value)
        } else {
            var ecInfo: TECameraBase.ExposureCompensationInfo? = recorder.getCameraECInfo()
            // With no compensation info nothing is applied, but the "camera expose" line is still
            // logged.
            if (ecInfo != null) {
                // Example: min -4, max 4, value 0.75 gives 2.0, which is sent as 2. toInt
                // truncates toward zero, so -2.5 becomes -2.
                var ececV = ecInfo.min + (ecInfo.max - ecInfo.min) * value
                recorder.setExposureCompensation(ececV.toInt())
            }
            logInfo("CameraEffectHandlerImpl", "setExposure: camera expose")
        }
    }


    override fun sendEffectMsg(msg: Int, arg1: Long, arg2: Long, arg3: String) {
        Logger.d(
            "CameraEffectHandlerImpl",
            "sendEffectMsg: msgId = ${msg}, arg1 = ${arg1}, arg2 = ${arg2}, arg3 = ${arg3}"
        )
        recorder.sendEffectMsg(msg, arg1, arg2, arg3)
    }

    override fun setSensorAvailability(
        isGyroOrRotationAvailable: Boolean,
        isGravityAvailable: Boolean,
        isMagnetometerAvailable: Boolean,
        isCoreMotionAvailable: Boolean
    ) {
        recorder.slamDeviceConfig(isGyroOrRotationAvailable, isGravityAvailable, isMagnetometerAvailable, isCoreMotionAvailable)
    }

    /**
     * Timestamps are passed through as received, with no unit conversion.
     */
    override fun setAccelerometer(accX: Double, accY: Double, accZ: Double, timestamp: Double) {
        recorder.slamProcessIngestAcc(accX, accY, accZ, timestamp)
    }

    override fun setGyroscope(gyrX: Double, gyrY: Double, gyrZ: Double, timestamp: Double) {
        recorder.slamProcessIngestGyr(gyrX, gyrY, gyrZ, timestamp)
    }

    override fun setGravity(graX: Double, graY: Double, graZ: Double, timestamp: Double) {
        recorder.slamProcessIngestGra(graX, graY, graZ, timestamp)
    }

    /**
     * Unlike the other sensor setters, this calls the recorder's non-slam rotation method with the
     * quaternion array.
     */
    override fun setDeviceRotation(quaternion: FloatArray, timestamp: Double) {
        recorder.setDeviceRotation(quaternion, timestamp)
    }

    override fun setOrientation(wRbs: DoubleArray, timestamp: Double) {
        recorder.slamProcessIngestOri(wRbs, timestamp)
    }

    // Audio flags passed to the recorder: 15 with wind, 11 without.
    fun handleEffectAudio(enable: Boolean, wind: Boolean) {
        var windSpeed: Long? = null
        // Both branches assign a value, so the recorder never receives null despite the nullable
        // type.
        if (wind) windSpeed = (14 or 1).toLong() else windSpeed = (10 or 1).toLong()
        recorder.handleEffectAudio(enable, windSpeed)
    }


    companion object {

        /**
         * Writes at info level after passing the message through LogTextFormatter.format, and
         * returns the Log.i result. setExposure uses it instead of Logger.d.
         */
        fun logInfo(tag: String, msg: String): Int {
            return Log.i(tag, LogTextFormatter.format(msg))
        }
    }

}
