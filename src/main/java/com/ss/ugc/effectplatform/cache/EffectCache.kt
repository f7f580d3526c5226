package com.ss.ugc.effectplatform.cache

import java.util.concurrent.ConcurrentHashMap

/**
 * Text the effect platform keeps under a key (the lists the server sent), here in memory.
 */
open class EffectCache {

    private val entries = ConcurrentHashMap<String, String>()

    open fun lookup(key: String): String? = entries[key]

    open fun store(key: String, value: String) {
        entries[key] = value
    }

    open fun remove(key: String) {
        entries.remove(key)
    }
}
