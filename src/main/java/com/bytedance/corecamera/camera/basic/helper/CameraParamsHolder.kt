package com.bytedance.corecamera.camera.basic.helper

import com.bytedance.corecamera.CameraRatioConfig

/**
 * Keeps the ratio config the camera was last opened with.
 */
object CameraParamsHolder {
    var cameraParams: CameraRatioConfig? = null
        private set

    fun setCameraParams(params: CameraRatioConfig) {
        cameraParams = params
    }
}
