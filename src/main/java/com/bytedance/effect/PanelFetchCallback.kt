/*
 * Merges one panel fetch result into EffectDataManager's effectResultCache, has PanelUpdater write
 * changes to the local store, and notifies the callbacks in fetchDataCallbackSet. A result with
 * categories is merged into the cached panel object, and callbacks run only when compareAndUpdate
 * reports a change. A null or category-less result keeps or creates a placeholder under the
 * requested name and always notifies. Either way the resulting panel is registered into the id
 * maps.
 */
package com.bytedance.effect

import com.bytedance.effect.data.EffectPanel
import com.bytedance.effect.network.FetchCallback
import com.bytedance.effect.panel.PanelUpdater
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.util.Logger

/**
 * 面板拉取回调接口实现类
 */
class PanelFetchCallback : FetchCallback {
    /**
     * Serializes merges on this instance, which is the one EffectDataManager holds as
     * fetchCallback.
     */
    @Synchronized
    override fun onFetchCallback(
        panel: String,
        effectPanel: EffectPanel?,
        cost: Long,
        fromCache: Boolean,
        errorMsg: String?
    ) {
        MethodCollector.i(79696)
        val effectDataManager = EffectDataManager
        // Loads the cache first, so a later first load cannot replace the cache and drop this
        // merge.
        EffectDataManager.ensureLoaded()
        var dstPanel = EffectPanel()
        if (effectPanel != null) {
            if (!effectPanel.isMissData) {
                // Only results not marked isMissData update the last-request time.
                EffectDataManager.updateLastRequestTime(panel)
            }
            if (effectPanel.categoryList.size > 0) {
                val originPanel: EffectPanel? = effectDataManager.effectResultCache.panels.get(effectPanel.panelName)
                // Reuses the cached panel object so holders of it see the merged data.
                dstPanel = if (originPanel == null) EffectPanel() else originPanel
                dstPanel.panelName = effectPanel.panelName
                dstPanel.prefix = effectPanel.prefix
                dstPanel.version = effectPanel.version
                dstPanel.resourceUrl = effectPanel.resourceUrl
                effectDataManager.effectResultCache.panels.put(effectPanel.panelName, dstPanel)
                var isUpdate = false
                try {
                    // Any exception leaves isUpdate false, so no callback is notified for this
                    // result.
                    isUpdate = PanelUpdater.compareAndUpdate(
                        dstPanel,
                        effectPanel,
                        effectDataManager.effectLocalStore
                    )
                } catch (e: Exception) {
                }
                Logger.i(
                    "EffectDataManager",
                    "isUpdate: " + isUpdate + "  fetchDataCallbackSet:  "
                            + effectDataManager.fetchDataCallbackSet.size
                            + " panelName: " + dstPanel.panelName
                            + " effectPanel.panelName: " + effectPanel.panelName
                )
                if (isUpdate) {
                    for (callback in effectDataManager.fetchDataCallbackSet) {
                        callback.onFetchDataCallback(dstPanel, cost, fromCache, errorMsg)
                    }
                }
            }
        }
        // Covers both a null result and one with no categories; e.g. a null result for "sticker"
        // makes sure a "sticker" entry exists and passes errorMsg to every registered callback.
        if (effectPanel == null || effectPanel.categoryList.size == 0) {
            val originPanel: EffectPanel? = effectDataManager.effectResultCache.panels.get(panel)
            dstPanel = if (originPanel == null) EffectPanel() else originPanel
            dstPanel.panelName = panel
            effectDataManager.effectResultCache.panels.put(panel, dstPanel)
            for (callback in effectDataManager.fetchDataCallbackSet) {
                callback.onFetchDataCallback(dstPanel, cost, fromCache, errorMsg)
            }
        }
        // Registers whichever panel ended up cached for this result.
        EffectDataManager.registerPanel(dstPanel)
        MethodCollector.o(79696)
    }
}
