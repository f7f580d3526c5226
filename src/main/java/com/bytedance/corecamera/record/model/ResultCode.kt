package com.bytedance.corecamera.record.model

/**
 * 拍摄/录制结果码
 */
enum class ResultCode {
    SUCCESS,
    FAILURE,
    SHORT_VIDEO_FAILURE,
    SHORT_VIDEO_PATH_IS_VALID
}
