package com.bytedance.effect.callback

import com.bytedance.effect.data.EffectInfo2

/**
 * Receives effect cancellations by detail type and the effect delivered as a result.
 */
interface EffectViewCallback {

    fun cancelEffect(detailType: Int)

    fun onEffectResult(effectResult: EffectInfo2)
}
