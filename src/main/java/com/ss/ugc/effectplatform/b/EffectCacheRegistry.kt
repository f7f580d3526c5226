package com.ss.ugc.effectplatform.b

import com.ss.ugc.effectplatform.cache.EffectCache
import java.util.concurrent.ConcurrentHashMap

/**
 * One cache per cache folder, shared by every platform that works in that folder.
 */
object EffectCacheRegistry {

    private val caches = ConcurrentHashMap<String, EffectCache>()

    fun getCache(dir: String): EffectCache? = caches[dir]

    fun putCache(dir: String, cache: EffectCache?) {
        if (cache == null) {
            caches.remove(dir)
        } else {
            caches[dir] = cache
        }
    }
}
