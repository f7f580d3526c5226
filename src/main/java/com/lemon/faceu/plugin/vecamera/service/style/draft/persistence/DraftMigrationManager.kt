/*
 * Migrates a version-0 draft by turning style features into layers. Callers register filters via
 * onDraftChange and set the version before applyEffectList, which builds one unnamed layer per
 * feature, filters them, then passes the result to the writer and every listener. The version
 * starts at -1, so nothing migrates until setVersion(0).
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.persistence

import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.LayerChangeListener
import com.lemon.faceu.plugin.vecamera.service.style.draft.validator.LayerRangeFilter
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

class DraftMigrationManager(
    private val mDraftWriter: DraftWriter,
    private val mStateListenerList: List<LayerChangeListener>,
) : StyleFilterInfo {

    private val handlers = mutableListOf<LayerRangeFilter>()

    private var version = -1

    override fun onDraftChange(handler: LayerRangeFilter) {
        handlers.add(handler)
    }

    companion object {
        private const val v_1_0_0 = 0
    }

    override fun applyEffectList(featureList: List<StyleFeature>): Boolean {
        if (version != v_1_0_0) {
            // 高版本 不执行
            return false
        }
        LogFacade.info("DraftMigrationManager", "onFeatureReload: start migration, version(0-1)")

        // migrate, generate layers from styles
        val layers: MutableList<Layer> = featureList.map { feature ->
            Layer("").apply { bindFeature(feature) }
        }.toMutableList()

        val finalList = mutableListOf<Layer>()

        // migrate from version 0 to version 1
        handlers.find { it.startIndex == v_1_0_0 && it.endIndex == 1 }?.let { newRange ->
            finalList.addAll(newRange.filter(layers))
            // The version becomes 1 here, so a repeated call returns false instead of migrating
            // twice.
            version = newRange.endIndex
        } ?: return false

        // This runs only when a handler matched, so the writer receives the migrated layer list.
        mDraftWriter.replaceLayers(finalList)
        LogFacade.info("DraftMigrationManager", "onFeatureReload: end migration")

        // migrate, notify draft state updated
        mStateListenerList.forEach { it.updateLayers(0, 1, layers = finalList) }
        return true
    }

    fun setVersion(version: Int) {
        this.version = version
    }

}
