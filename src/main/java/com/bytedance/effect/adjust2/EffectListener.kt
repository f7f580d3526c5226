package com.bytedance.effect.adjust2

/**
 * Reports effects added or removed by their effect type.
 */
interface EffectListener {
    fun onEffectRemoved(effectType: Int)
    fun onEffectAdded(effectType: Int)
}
