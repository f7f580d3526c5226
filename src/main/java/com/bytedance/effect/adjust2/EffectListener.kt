package com.bytedance.effect.adjust2

/**
 * Reports effects added or removed by their integer key.
 */
interface EffectListener {
    fun onEffectRemoved(key: Int)
    fun onEffectAdded(key: Int)
}
