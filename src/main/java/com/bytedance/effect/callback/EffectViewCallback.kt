package com.bytedance.effect.callback

import com.bytedance.effect.data.EffectInfo2

/**
 * Receives category switches and the effect delivered as a result.
 */
interface EffectViewCallback {

    fun onCategoryChanged(detailType: Int)

    fun onEffectResult(effectResult: EffectInfo2)
}
