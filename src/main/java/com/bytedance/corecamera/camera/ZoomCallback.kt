package com.bytedance.corecamera.camera

/**
 * Receives the zoom level each time zoom changes.
 */
interface ZoomCallback {
    fun onZoom(zoomLevel: Float)
}
