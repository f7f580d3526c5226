package com.bytedance.effect.senor

/**
 * Raw motion samples for the AR effect engine; every timestamp is in seconds.
 */
interface SensorCallback {
    fun getSensorListener(): SensorListener

    /** Accelerometer sample. */
    fun updateAccelerometer(accX: Double, accY: Double, accZ: Double, timestamp: Double)

    /** Gyroscope sample. */
    fun updateGyroscope(gyrX: Double, gyrY: Double, gyrZ: Double, timestamp: Double)

    /**
     * Which sensors the device has: gyroscope or rotation vector, gravity, magnetometer, rotation
     * vector.
     */
    fun updateSensorAvailability(isGyroOrRotationAvailable: Boolean, isGravityAvailable: Boolean, isMagnetometerAvailable: Boolean, isCoreMotionAvailable: Boolean)

    /** Gravity sample. */
    fun updateGravity(graX: Double, graY: Double, graZ: Double, timestamp: Double)

    /** Row-major 3x3 rotation matrix from the rotation-vector sensor. */
    fun updateRotationMatrix(array: DoubleArray, timestamp: Double)
}
