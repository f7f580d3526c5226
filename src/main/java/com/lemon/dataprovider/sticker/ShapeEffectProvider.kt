/*
 * Provider whose requester is EffectPanel.MAEKUP; its refresh override only delegates to the
 * inherited refresh.
 */
package com.lemon.dataprovider.sticker

import com.lemon.dataprovider.creator.EffectPanel

class ShapeEffectProvider : BaseCreatorProvider() {

    companion object {}

    override val requester: EffectPanel
        get() = EffectPanel.MAEKUP

    override suspend fun refresh() {
        super.refresh()
    }
}
