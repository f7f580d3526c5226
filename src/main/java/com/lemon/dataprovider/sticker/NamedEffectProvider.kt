/*
 * Loads one panel's effects as a single category by replacing the inherited database load with a
 * paged request. First it checks that the channel is available, then it requests the page keyed by
 * panelId and categoryKey. It refills one reused EffectCategory and reports each outcome to
 * EffectDataManager.dispatchPanelResult along with the elapsed milliseconds.
 */
package com.lemon.dataprovider.sticker

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectPanel as EffectPanelInfo
import com.lemon.dataprovider.creator.EffectPanel
import com.lemon.dataprovider.creator.EntiretyEffectRequester

class NamedEffectProvider(
    private val panel: EffectPanel,
    private val panelId: Long,
    private val categoryKey: String
) : BaseCreatorProvider() {

    override val requester: EffectPanel
        get() = panel

    private val repository = EntiretyEffectRequester()

    /**
     * The same instance is reused across loads: each successful call clears and refills it, so a
     * list returned earlier sees the new contents.
     */
    private val effectData = EffectCategory(panelId.toString())

    override suspend fun loadEffectsFromDb(): List<EffectCategory>? {

        val start = System.currentTimeMillis()

        // 首先检查当前面板是否可用
        val isAvailable = repository.isChannelAvailable(requester.panelName)
        // An unavailable channel returns null without dispatching any result.
        if (!isAvailable) {
            return null
        }

        val result = repository.requestPaging(
            panel = requester.panelName,
            cursor = panelId,
            category = categoryKey,
            reloadRequest = false,
            type = requester.detailType
        )

        val resultList = result.data
        // Null data means the request failed. A panel built from the inherited effectList is
        // flagged isMissData and dispatched with the error message, then null is returned.
        if (resultList == null) {
            val panelOld = EffectPanelInfo(requester.panelName).apply {
                categoryList.addAll(effectList)
                isMissData = true
            }
            EffectDataManager.dispatchPanelResult(
                panelOld,
                System.currentTimeMillis() - start,
                false,
                result.errorMessage
            )
            return null
        }

        //重新填充effectCategory
        effectData.totalEffects.clear()

        // Tags are the effect ids in result order, and the signature joins them with commas; for
        // example, ids a and b give "a,b", and an empty page gives "".
        effectData.tags = resultList.map { it.effectId }
        effectData.signature = effectData.tags.joinToString(",")
        effectData.totalEffects.addAll(resultList)
        effectData.panel = requester.panelName
        effectData.categoryId = panelId.toString()

        val categoryList = listOf(effectData)
        // An empty but non-null page still returns the one-category list, but it dispatches
        // nothing.
        if (resultList.isNotEmpty()) {
            EffectDataManager.dispatchPanelResult(
                EffectPanelInfo(requester.panelName).apply { this.categoryList.add(effectData) },
                System.currentTimeMillis() - start,
                false,
                ""
            )
        }

        return categoryList
    }
}
