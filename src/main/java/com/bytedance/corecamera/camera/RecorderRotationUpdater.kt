/*
 * Passes each rotation to the recorder as its third angle, with the other two set to 0.
 */
package com.bytedance.corecamera.camera

import com.ss.android.vesdk.VERecorder

class RecorderRotationUpdater(private val veRecorder: VERecorder) : CameraGravityHandler {
    override fun onRotation(rotation: Float) {
        veRecorder.updateRotation(0f, 0f, rotation)
    }
}
