/*
 * Provider whose requester panel is EffectPanel.SPECIAL; every loading behaviour comes from
 * BaseCreatorProvider.
 */
package com.lemon.dataprovider.sticker

import com.lemon.dataprovider.creator.EffectPanel

class ComposerEffectProvider : BaseCreatorProvider() {

    companion object {}

    override val requester: EffectPanel
        get() = EffectPanel.SPECIAL
}
