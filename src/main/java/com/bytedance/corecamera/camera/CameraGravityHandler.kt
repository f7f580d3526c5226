package com.bytedance.corecamera.camera

/**
 * Receives the rotation in degrees (0, 90, 180 or 270) each time the gravity sensor reads one.
 */
interface CameraGravityHandler {
    fun onRotation(rotation: Float)
}
