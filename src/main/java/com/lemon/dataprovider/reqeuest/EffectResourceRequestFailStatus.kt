package com.lemon.dataprovider.reqeuest

// 请求失败枚举
enum class EffectResourceRequestFailStatus {
    /**
     * Transport failed before any response arrived.
     */
    NETWORK_ERROR,               // 네트워크로 인한 전송 실패
    REQUEST_ID_ERROR,            // task id 값 오류
    MODEL_DOWNLOAD_ERROR,        // 리소스 파일 다운로드 실패
}
