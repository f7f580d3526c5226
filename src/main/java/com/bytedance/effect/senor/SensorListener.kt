package com.bytedance.effect.senor

/**
 * Receives the device attitude derived from the rotation-vector sensor.
 */
interface SensorListener {
    /**
     * quaternion is (w, x, y, z); timestamp is in seconds.
     */
    fun onDeviceRotation(quaternion: FloatArray, timestamp: Double)

    /**
     * Angles in degrees.
     */
    fun onRotation(roll: Float, pitch: Float, yaw: Float)
}
