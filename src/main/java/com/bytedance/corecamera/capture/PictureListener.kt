/*
 * Callbacks reporting capture start, failure, bitmap readiness and the timed final result.
 */
package com.bytedance.corecamera.capture

interface PictureListener {

    fun onFailed()

    fun onPictureReady(info: TakePictureResultInfo)

    fun onPictureStart()

    fun onPictureTaken(info: TakePictureResultInfo)
}
