package com.bytedance.corecamera.capture

import com.bytedance.corecamera.state.CameraState

interface PictureSupplier {

    fun pauseEffectAudio(pause: Boolean)

    /**
     * needReset defaults to false, so callers that omit it keep the supplier's current state.
     */
    fun takeNormalPicture(listener: PictureListener, needReset: Boolean = false)

    fun takePicture(listener: PictureListener)

    fun updateCameraState(cameraState: CameraState)
}
