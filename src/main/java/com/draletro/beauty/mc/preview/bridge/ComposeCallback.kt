package com.draletro.beauty.mc.preview.bridge

import com.bytedance.corecamera.model.CaptureResult
import com.bytedance.corecamera.result.PictureResult

/**
 * 合成回调接口
 */
public interface ComposeCallback {

    /**
     * 照片合成完成
     */
    fun onPictureComposeFinish(success: Boolean, result: PictureResult?)

    /**
     * 视频合成完成
     */
    fun onVideoComposeFinish(result: CaptureResult)
}
