package com.ss.ugc.effectplatform.j

import com.ss.ugc.effectplatform.EffectPlatformConfig
import com.ss.ugc.effectplatform.cache.EffectCache

/**
 * The process's cache manager: set up once with the first config, it answers that config's cache.
 */
class CacheManager private constructor(private val config: EffectPlatformConfig) {

    val cache: EffectCache?
        get() = config.cacheHolder.get()

    class Holder {
        @Volatile
        private var instance: CacheManager? = null

        fun isInitialized(): Boolean = instance != null

        @Synchronized
        fun initialize(config: EffectPlatformConfig) {
            if (instance == null) {
                instance = CacheManager(config)
            }
        }

        fun get(): CacheManager = instance ?: throw IllegalStateException("CacheManager not initialized")
    }

    companion object {
        val instanceHolder = Holder()
    }
}
