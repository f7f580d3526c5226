/*
 * Declares a per-panel provider that requests its effects, reacts to effect updates and refreshes
 * by suspending.
 */
package com.lemon.dataprovider.effect.contract

import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.callback.PanelListener
import com.lemon.dataprovider.creator.EffectPanel

interface PanelEffectProvider {

    val requester: EffectPanel

    fun requestEffect(listener: PanelListener?)

    /**
     * A call with one argument or none binds to the single-parameter overload rather than to this
     * defaulted one.
     */
    fun requestEffect(listener: PanelListener? = null, reloadRequest: Boolean = false)

    fun onEffectsUpdated(effect: EffectInfo2)

    suspend fun refresh()
}
