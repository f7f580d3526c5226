/*
 * Loads effect lists by type and label id; only the recommended list is declared non-null.
 */
package com.bytedance.effect.data

interface EffectFetcher {
    fun fetchEffects(type: Int, labelId: Long): ArrayList<EffectParam>?

    fun fetchRecommendEffects(type: Int, labelId: Long): ArrayList<EffectParam>
}
