package com.draletro.beauty.shootsamecamera.camera.view

import com.bytedance.corecamera.ui.view.ControlBarItem

/**
 * 拍摄同款回调
 */
interface ShootSameControlCallback : ControlBarItem {
    /**
     * 关闭
     */
    fun onCloseClicked()
}
