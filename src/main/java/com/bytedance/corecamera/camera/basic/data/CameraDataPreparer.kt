package com.bytedance.corecamera.camera.basic.data

import com.bytedance.corecamera.util.ScreenInfo

/**
 * 打开相机前读好预览布局要用的屏幕尺寸
 */
object CameraDataPreparer {
    fun prepare() {
        ScreenInfo.screenWidth
    }
}
