/*
 * Callback that receives a CameraState whenever that state changes.
 */
package com.bytedance.corecamera.state

/**
 * 用于监听相机状态
 */
interface StateListener {
    fun onStateChanged(state: CameraState)
}
