package com.ss.ugc.effectplatform.util

/**
 * Keys of what the effect platform caches.
 */
object CacheKeyUtils {
    /** The key of a panel's effect list for a channel. */
    fun buildKey(channel: String?, panel: String?): String = "effectchannel_${channel ?: ""}_${panel ?: ""}"
}
