/*
 * Callback contract for a panel consumer, which receives single loaded items, one category result,
 * and whole category lists tagged with the source they were loaded from.
 */
package com.lemon.dataprovider.callback

import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.creator.callback.LoadSource
import com.lemon.dataprovider.effect.contract.EffectCategoryResult

interface PanelListener {
    fun onItemLoaded(category: EffectCategory, info: EffectInfo2)
    fun onCategoryResult(result: EffectCategoryResult)
    fun onListLoaded(list: List<EffectCategory>, source: LoadSource)
}
