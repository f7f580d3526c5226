package com.bytedance.corecamera.camera.api

import android.content.Context
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager

/**
 * Which Android camera API the engine drives.
 */
object CameraApiHelper {
    /**
     * 2 while the current camera runs on Camera2 (image mode), else 1 for the old Camera API, as
     * FpsReporter reports the camera type.
     */
    @JvmStatic
    fun getCameraApiLevel(context: Context): Int {
        return if (CameraSessionManager.getCameraState()?.imageMode?.value == true) 2 else 1
    }
}
