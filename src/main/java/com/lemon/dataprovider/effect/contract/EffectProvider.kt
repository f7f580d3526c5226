/*
 * Declares a source of per-category update dispatchers that is told when an effect changes.
 */
package com.lemon.dataprovider.effect.contract

import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.EffectUpdateDispatcher

interface EffectProvider {

    fun getCategoryItems(): List<EffectUpdateDispatcher>

    fun onEffectsUpdated(effect: EffectInfo2)
}
