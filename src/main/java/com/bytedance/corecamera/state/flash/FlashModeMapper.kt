/*
 * Converts each FlashMode to its VECameraSettings flash constant; the exhaustive when stops
 * compiling while a FlashMode case has no mapping.
 */
package com.bytedance.corecamera.state.flash

import com.ss.android.vesdk.VECameraSettings

fun FlashMode.toVeMode(): VECameraSettings.CAMERA_FLASH_MODE {
    return when (this) {
        FlashMode.OFF -> VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF
        FlashMode.ON -> VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_ON
        FlashMode.TORCH -> VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_TORCH
    }
}
