package com.bytedance.corecamera.camera

/**
 * Receives the zoom level each time zoom changes.
 */
interface CameraGravityHandler {
    fun onZoom(zoomLevel: Float)
}
