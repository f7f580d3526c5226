package com.bytedance.effect.data

interface EffectFetcher {
    /**
     * Returns a mutable list the caller may change.
     */
    fun fetchEffects(panel: Int, category: Long): ArrayList<EffectParam>?

    fun fetchRecommendEffects(panel: Int, category: Long): ArrayList<EffectParam>
}
