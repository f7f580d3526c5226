/*
 * Turns accelerometer readings into a rotation in degrees and passes it to the
 * CameraGravityHandler given at construction. Creating the listener registers it for accelerometer
 * events at once. unregisterSensor stops the events and clears the manager, so a later
 * registerSensor call can register again.
 */
package com.bytedance.corecamera.camera

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.text.TextUtils
import com.bytedance.util.Logger as Logger

class GravitySensorListener(private val context: Context, private val cameraGravityHandler: CameraGravityHandler) :
    SensorEventListener {
    private var sensorManager: SensorManager? = null
    private var sensor: Sensor? = null


    init {
        registerSensor()
    }

    /**
     * Does nothing while a manager is held, so repeated calls register only once.
     */
    fun registerSensor() {
        if (sensorManager == null) {
            sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
            sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            if (sensorManager == null) {
                Logger.verbose("sensor..", "Sensors not supported")
            }
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    fun unregisterSensor() {
        sensorManager?.unregisterListener(this)
        sensorManager = null
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            var x = event.values[0]
            var y = event.values[1]
            var z = event.values[2]
            // Map the gravity direction to a rotation in degrees.
            var rotation = 90
            // The larger axis picks the angle. For example, x=0.5, y=9.7 gives 0, x=9.7, y=0.3
            // gives 270, and y=-9.7 gives 180. With x=-9.7, y=0 no branch matches, so the default
            // 90 stays.
            if (y > 0 && Math.abs(x) < y) {
                rotation = 0
            } else if (x > 0 && Math.abs(y) < x) {
                rotation = 270
            } else if (y < 0 && Math.abs(x) < -y) {
                rotation = 180
            }
            // On this one device model the computed angle is dropped and 0 is always reported.
            if (TextUtils.equals(Build.MODEL, "vivo X9")) {
                rotation = 0
            }
            cameraGravityHandler.onRotation(rotation.toFloat())
        }
    }
}
