package com.draletro.beauty.libgame.api.model

import androidx.annotation.Keep

/**
 * 游戏录制缓存策略：录好的视频是否留在缓存里供下次使用
 */
@Keep
enum class CacheStrategy {
    NO_CACHE, CACHE
}
