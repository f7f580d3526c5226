/*
 * Tracks device orientation with an OrientationEventListener and turns each reading into a
 * quarter-turn index plus an adjusted angle. The listener is built when the object is first
 * accessed, so CoreCamera.instance.context must be ready by then. The listener only reports after
 * start enables it; stop disables it, and repeated calls to either do nothing. Each reading goes
 * raw to the optional callback, then is adjusted by computeRotation and sorted into mRotation,
 * which getDirection returns; offset keeps the adjusted angle.
 */
package com.bytedance.corecamera.util

import android.content.Context
import android.view.OrientationEventListener

import com.bytedance.corecamera.CoreCamera

object CameraMonitor {
    interface RotationCallback {
        fun onAngleChanged(angle:Int)
    }

    private var callback:RotationCallback? = null
    var lastRotation = 0
    private set
    private var autoRotate = true
    val isAutoRotate
        get() = autoRotate
    private var mRotation = 1

    var offset = 0
    private set
    private val listener = SensorListener(CoreCamera.instance.context)

    class SensorListener(context: Context) : OrientationEventListener(context) {
        override fun onOrientationChanged(orientation: Int) {
            var angle = orientation
            callback?.onAngleChanged(angle)
            // A negative angle, which the listener reports when orientation is unknown, resets the
            // index to 1, and offset takes that negative value unchanged.
            if (angle < 0) {
                mRotation = 1
            } else {
                angle = computeRotation(angle, lastRotation,isAutoRotate)

                // The ranges overlap at 45, 135 and 225, and the earlier branch wins, so 45 gives
                // 1. Example: 100 with lastRotation 0 and auto-rotate on stays 100 and gives 2;
                // with auto-rotate off it becomes 260 and gives 0.
                if (angle in 0..45 || 315 <= angle && angle <= 359) {
                    mRotation = 1
                } else if (45 <= angle && angle <= 135) {
                    mRotation = 2
                } else if (135 <= angle && angle <= 225) {
                    mRotation = 3
                } else if (225 <= angle && angle <= 314) {

                    mRotation = 0
                }
            }
            offset = angle
        }
    }

    fun computeRotation(orientation:Int, lastRotation:Int, autoRotate:Boolean):Int
    {
        // % binds tighter than -, so only lastRotation is reduced modulo 360. Adding 360 before
        // the final % keeps every result for these inputs in 0..359.
        var orientationComputed = orientation - lastRotation % 360
        if(!autoRotate){
            orientationComputed =  360 - orientationComputed
        }
        return (orientationComputed + 360) % 360

    }
    private var lockDefault:Boolean = false
    private var locked = lockDefault
    fun getDirection():Int
    {
        // While locked, every read forces the index back to 1.
        if(locked){
            mRotation = 1
        }
        return mRotation
    }
    private var isRunning = false
    fun start() {
        if (isRunning) return
        isRunning = true
        mRotation = 1
        listener.enable()
    }

    fun stop() {
        if (!isRunning) return
        isRunning = false
        listener.disable()
    }
}
