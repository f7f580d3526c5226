/*
 * Receives the shared result info whenever its notifyListeners method runs.
 */
package com.bytedance.corecamera.capture

internal interface PictureResultObserver {

    fun onPictureResult(info: TakePictureResultInfo)
}
