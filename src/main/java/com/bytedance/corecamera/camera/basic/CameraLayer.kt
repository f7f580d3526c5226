package com.bytedance.corecamera.camera.basic

import android.content.Context
import android.view.ViewGroup
import com.bytedance.corecamera.camera.basic.helper.CameraHelper

/**
 * 相机层接口，承载相机画面（预览帧）与外界视图（Host 界面上的预览容器）的交互。
 */
interface CameraLayer {

    /**
     * 初始化操作，此时 [CameraLayer] 还没有在 Host 界面显示，进行内部操作如：连接相机或给外部传入 View。
     */
    fun initWithContext(context: Context)

    /**
     * 初始化操作，进行外部视图操作如 View 附加到 Layout 上。
     */
    fun attachView(viewGroup: ViewGroup)

    /**
     * Implementations decide whether these run at once or are held until onReady.
     */
    fun runOnInit(runnable: Runnable)

    fun runOnReady(runnable: Runnable)

    fun runOnStart(runnable: Runnable)

    fun onReady()

    /**
     * The shown layers need this before initWithContext, attachView or onReady.
     */
    fun bindCameraHelper(cameraHelper: CameraHelper)
}
