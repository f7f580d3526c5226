/*
 * Declares the entry point for preloading, for requesting creator effects of a panel with results
 * sent to a PanelListener, and for reaching the provider.
 */
package com.lemon.dataprovider.effect.contract

import com.lemon.dataprovider.callback.PanelListener
import com.lemon.dataprovider.creator.EffectPanel

interface EffectFacadeApi {

    fun preload()

    fun requestCreatorEffect(panel: EffectPanel, listener: PanelListener)

    /**
     * A call with only panel and listener resolves to the two-parameter overload, because Kotlin
     * prefers a candidate that needs no defaults.
     */
    fun requestCreatorEffect(
        panel: EffectPanel,
        listener: PanelListener,
        reloadRequest: Boolean = false
    )

    fun getEffectPanel(): EffectProvider
}
