/*
 * Provider whose requester is EffectPanel.FACE; it inherits loading from BaseCreatorProvider and
 * is also usable as a PanelEffectProvider.
 */
package com.lemon.dataprovider.sticker

import com.lemon.dataprovider.creator.EffectPanel
import com.lemon.dataprovider.effect.contract.PanelEffectProvider

class FilterEffectProvider : BaseCreatorProvider(), PanelEffectProvider {

    companion object {}

    override val requester: EffectPanel
        get() = EffectPanel.FACE
}
