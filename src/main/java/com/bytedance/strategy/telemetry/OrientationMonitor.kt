/*
 * Tracks device rotation from the orientation sensor. The last value, snapped to 0, 90, 180 or
 * 270, is kept in a shared static field that isPortrait reads.
 */
package com.bytedance.strategy.telemetry

import android.content.Context
import android.hardware.SensorManager
import android.view.OrientationEventListener

class OrientationMonitor(context: Context) :
    OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) return
        // Rounds to the nearest multiple of 90. For example, 44 gives 0, 46 gives 90, and 350
        // gives 360, which the modulo turns into 0.
        val deviceOrientation = (orientation + 45) / 90 * 90
        val newOrientation = deviceOrientation % 360
        if (newOrientation != mOrientation) {
            mOrientation = newOrientation
        }
    }

    companion object {
        @JvmField
        var instance: OrientationMonitor? = null
        private var initTimeMillis = System.currentTimeMillis()
        @JvmField
        var mOrientation = 0

        /**
         * Errors are swallowed. If construction fails, instance stays null and a later call tries
         * again.
         */
        fun init(context: Context) {
            if (instance != null) {
                return
            }
            runCatching {
                instance = OrientationMonitor(context)
                instance?.enable()
            }
        }

        val isPortrait: Boolean
            get() = mOrientation % 180 == 0
    }
}
