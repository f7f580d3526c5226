package com.bytedance.corecamera.capture

import android.graphics.Bitmap
import com.ss.android.ttve.model.VEFrame

interface CaptureListener {

    /**
     * 设置截图尺寸
     *
     * @param width  宽度
     * @param height 高度
     */
    fun setSize(width: Int, height: Int)

    /**
     * 快门回调
     */
    fun onShutter()

    /**
     * 拍照失败
     */
    fun onCaptureFailed()

    /**
     * 拍照完成
     */
    fun takePictureSuccess(
        bitmap: Bitmap,
        jpegData: ByteArray? = null,
    )


    /**
     * frame may be null, so implementations must handle a missing frame.
     */
    fun onFrameReady(frame: VEFrame?, status: Int)

    /**
     * Called when the scene needs more light before capturing.
     */
    fun increaseLight()
}
