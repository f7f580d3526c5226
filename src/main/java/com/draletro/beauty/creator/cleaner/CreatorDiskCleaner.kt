/*
 * Cleans a batch of creator entities, then clears the effect and panel records tied to them. Every
 * entity goes through the base class's doClean. Entities under the artist and panel policies are
 * counted, and the descriptions of panel entities are collected as effect ids. After the whole
 * batch, it resets and deletes those effects, then resets the categories of a fixed set of panels
 * and deletes those panels.
 */
package com.draletro.beauty.creator.cleaner

import com.bytedance.effect.EffectDataManager
import com.lm.components.disk.dm.impl.DiskCleaner
import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.log.Logger

class CreatorDiskCleaner : DiskCleaner() {

    companion object {
        const val LOG_TAG = "CreatorCleaner"
    }

    override fun clean(entities: List<Entity>): EntityGroup {
        val startTime = System.currentTimeMillis()
        val entitiesSize = entities.size
        Logger.i(LOG_TAG, "clean: start, entities#size = $entitiesSize. value = ${entities.joinToString(separator = "\n") { it.path }}")
        // An empty batch returns an empty group before any effect or panel reset runs.
        if (entities.isEmpty()) {
            return EntityGroup(emptyList())
        }
        var artistCount = 0
        var lokiCount = 0
        val lokiExtractList = mutableListOf<String>()
        val result = entities.map {
            val entity = doClean(it)
            // Only panel entities with a non-null description are counted. For example, one artist
            // entity, one panel entity described "e1" and one panel entity with no uiAttrs give
            // artistCount 1, lokiCount 1 and the list ["e1"].
            when (it.policy.id) {
                "creator_artist_effect" -> artistCount++
                "creator_panel" -> it.uiAttrs?.description?.let { extractPath ->
                    lokiCount++
                    lokiExtractList.add(extractPath)
                }
            }
            entity
        }.toList()
        val entityGroup = EntityGroup(result)
        resetEffectStatus(lokiExtractList)
        resetCategoryStatus(listOf("sticker-follow", "creator-sticker", "sticker-face"))
        Logger.i(
            LOG_TAG, "clean: end, artistCount = $artistCount, lokiCount = $lokiCount, " +
                    "cost = ${System.currentTimeMillis() - startTime}ms"
        )
        return entityGroup
    }

    private fun resetEffectStatus(lokiExtractList: List<String>) {
        if (lokiExtractList.isEmpty()) {
            return
        }
        lokiExtractList.forEach {
            val effectInfo = EffectDataManager.getEffectById(it)
            effectInfo?.apply {
                this.updateDownloadStatus(0, true)
                this.updateDescription("", true)
                Logger.d(LOG_TAG, "updateLokiInfoStatus: from = cache, effectId = $it, name = $displayName, panel = $panel")
            }
        }
        // Ids that getEffectById did not find skip the reset but are still passed here for
        // deletion.
        EffectDataManager.deleteEffectsById(lokiExtractList)
    }

    private fun resetCategoryStatus(lokiExtractList: List<String>) {
        lokiExtractList.forEach {
            EffectDataManager.getPanel(it)?.categoryList?.forEach { category ->
                category.downloadStatus = 0
            }
        }
        EffectDataManager.deletePanels(lokiExtractList)
    }
}
