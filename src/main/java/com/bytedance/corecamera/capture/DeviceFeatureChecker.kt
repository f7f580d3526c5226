package com.bytedance.corecamera.capture

/**
 * Reports whether the device allows capture degrade; when true, HdTakePictureStrategy skips its
 * mode switching.
 */
interface DeviceFeatureChecker {
    fun isDegradeAllowed(): Boolean
}
