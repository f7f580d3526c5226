/*
 * Supplies a data provider that finds no effect info for any id and loads nothing, never invoking
 * the callback.
 */
package com.draletro.beauty.mc.preview.panel.module.base

import com.bytedance.effect.data.EffectInfo2

class EmptyProvider : DataProvider<EffectInfo2>() {
    override fun getEffectInfo(effectId: Long): EffectInfo2? {
        return null
    }

    override fun loadData(callback: DataProvider.Callback, effectType: Int) {

    }
}
