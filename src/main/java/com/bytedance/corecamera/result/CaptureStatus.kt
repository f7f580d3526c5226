package com.bytedance.corecamera.result

/**
 * 开始录制的结果：是否成功，失败时带原因
 */
class CaptureStatus(val success: Boolean, val message: String)
