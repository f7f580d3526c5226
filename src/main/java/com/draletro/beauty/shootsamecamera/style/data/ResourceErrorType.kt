package com.draletro.beauty.shootsamecamera.style.data

/**
 * 特效资源请求失败的原因
 */
enum class ResourceErrorType {
    NETWORK_ERROR,
    REQUEST_ID_ERROR,
    MODEL_DOWNLOAD_ERROR
}
