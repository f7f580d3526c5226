/*
 * Receives each capture's outcome and duration, and the image size separately.
 */
package com.bytedance.corecamera.capture

interface TakePictureCallback {

    fun onTakePictureResult(isHdTakePicture: Boolean, captureTime: Long)

    fun setImageSize(width: Int, height: Int)
}
