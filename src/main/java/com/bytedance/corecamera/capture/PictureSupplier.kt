package com.bytedance.corecamera.capture

import com.bytedance.corecamera.state.CameraState

interface PictureSupplier {

    fun pauseEffectAudio(pause: Boolean)

    /**
     * isShotCurrentScreen defaults to false, as in the recorder's shotScreen.
     */
    fun takeNormalPicture(listener: PictureListener, isShotCurrentScreen: Boolean = false)

    fun takePicture(listener: PictureListener)

    fun updateCameraState(cameraState: CameraState)
}
