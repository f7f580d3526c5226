package com.bytedance.corecamera.state

/**
 * 用于监听相机状态
 */
interface StateListener {
    /**
     * The state may be null, so implementations must handle it.
     */
    fun onStateChanged(state: CameraState?)
}
