package com.bytedance.corecamera.state

/**
 * 拍照画质档位
 */
enum class QualityLevel {
    NORMAL
}
