package com.bytedance.corecamera.capture

/**
 * 拍摄失败的原因
 */
class CaptureFailure(val message: String)
