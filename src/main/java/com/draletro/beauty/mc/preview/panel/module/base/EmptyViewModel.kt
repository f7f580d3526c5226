/*
 * Builds a panel view model backed by an EmptyProvider, so lookups return null and loading does
 * nothing; it declares only effect type 0.
 */
package com.draletro.beauty.mc.preview.panel.module.base

import com.bytedance.effect.data.EffectInfo2

class EmptyViewModel : BasePanelViewModel<EffectInfo2>() {
    override fun createProvider(): DataProvider<EffectInfo2> {
        return createEmptyProvider()
    }

    override fun getEffectTypes(): IntArray {
        return intArrayOf(0)
    }

    fun createEmptyProvider(): EmptyProvider {
        return EmptyProvider()
    }
}
