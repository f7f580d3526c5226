package com.ss.ugc.effectplatform.util

/**
 * The platform an effect platform build runs on.
 */
enum class PlatformType {
    ANDROID,
    IOS
}
