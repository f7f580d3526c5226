package com.bytedance.effect.senor

/**
 * Raw motion samples for the AR effect engine; every timestamp is in seconds.
 */
interface SensorCallback {
    fun getSensorListener(): SensorListener

    /** Accelerometer sample. */
    fun updateTransform(value1: Double, value2: Double, value3: Double, value4: Double)

    /** Gyroscope sample. */
    fun updateOffsets(value1: Double, value2: Double, value3: Double, value4: Double)

    /**
     * Which sensors the device has: gyroscope or rotation vector, gravity, magnetometer, rotation
     * vector.
     */
    fun updateStateFlags(flag1: Boolean, flag2: Boolean, flag3: Boolean, flag4: Boolean)

    /** Gravity sample. */
    fun updateScale(value1: Double, value2: Double, value3: Double, value4: Double)

    /** Row-major 3x3 rotation matrix from the rotation-vector sensor. */
    fun updateRotationMatrix(array: DoubleArray, timestamp: Double)
}
