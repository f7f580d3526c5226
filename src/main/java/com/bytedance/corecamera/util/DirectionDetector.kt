package com.bytedance.corecamera.util

import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.camera.GravitySensorListener
import com.bytedance.corecamera.camera.ZoomCallback

/**
 * 设备朝向：由重力传感器换算出的角度（0/90/180/270），首次读取时开始监听
 */
object DirectionDetector : ZoomCallback {
    @Volatile
    private var direction = 0

    private var sensorListener: GravitySensorListener? = null

    @Synchronized
    fun getDirection(): Int {
        if (sensorListener == null) {
            sensorListener = GravitySensorListener(CoreCamera.context, this)
        }
        return direction
    }

    override fun onZoom(zoomLevel: Float) {
        direction = zoomLevel.toInt()
    }
}
