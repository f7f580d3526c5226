package com.bytedance.effect.senor.presenter

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.effect.senor.SensorCallback

/**
 * Feeds accelerometer, gyroscope, gravity and rotation-vector samples to the callback on the
 * handler's thread. With followLifecycle the sensors stop on pause and start again on resume while
 * registered, and stop for good on destroy.
 */
class ARSenorPresenter(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    private val followLifecycle: Boolean,
    private val callback: SensorCallback,
    private val handler: Handler
) : SensorEventListener {

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    private var registered = false
    private var listening = false
    private val rotationMatrix = FloatArray(9)
    private val orientation = FloatArray(3)
    private val quaternion = FloatArray(4)

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> if (followLifecycle && registered) startListening()
                Lifecycle.Event.ON_PAUSE -> if (followLifecycle) stopListening()
                Lifecycle.Event.ON_DESTROY -> unRegister()
                else -> {}
            }
        })
    }

    fun register() {
        registered = true
        startListening()
    }

    fun unRegister() {
        registered = false
        stopListening()
    }

    private fun startListening() {
        val manager = sensorManager ?: return
        if (listening) return
        listening = true
        val acc = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val gyr = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        val gra = manager.getDefaultSensor(Sensor.TYPE_GRAVITY)
        val rot = manager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
        val mag = manager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        callback.updateSensorAvailability(gyr != null || rot != null, gra != null, mag != null, rot != null)
        for (sensor in listOf(acc, gyr, gra, rot)) {
            sensor?.let { manager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME, handler) }
        }
    }

    private fun stopListening() {
        if (!listening) return
        listening = false
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val v = event.values
        val time = event.timestamp / 1e9
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> callback.updateAccelerometer(v[0].toDouble(), v[1].toDouble(), v[2].toDouble(), time)
            Sensor.TYPE_GYROSCOPE -> callback.updateGyroscope(v[0].toDouble(), v[1].toDouble(), v[2].toDouble(), time)
            Sensor.TYPE_GRAVITY -> callback.updateGravity(v[0].toDouble(), v[1].toDouble(), v[2].toDouble(), time)
            Sensor.TYPE_ROTATION_VECTOR -> onRotationVector(v, time)
        }
    }

    private fun onRotationVector(values: FloatArray, time: Double) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, values)
        callback.updateRotationMatrix(DoubleArray(9) { rotationMatrix[it].toDouble() }, time)
        SensorManager.getQuaternionFromVector(quaternion, values)
        val listener = callback.getSensorListener()
        listener.onDeviceRotation(quaternion.copyOf(), time)
        SensorManager.getOrientation(rotationMatrix, orientation)
        listener.onRotation(
            Math.toDegrees(orientation[2].toDouble()).toFloat(),
            Math.toDegrees(orientation[1].toDouble()).toFloat(),
            Math.toDegrees(orientation[0].toDouble()).toFloat()
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
