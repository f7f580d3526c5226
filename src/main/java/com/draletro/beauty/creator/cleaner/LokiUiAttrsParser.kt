/*
 * Matches scanned entities to effect records by path, so that each kept entity carries the
 * effect's display name and id. It asks EffectDataManager for the effects of all entity paths in
 * one call. It then pairs each returned effect with the entity whose path equals that effect's
 * unzipPath.
 */
package com.draletro.beauty.creator.cleaner

import android.content.Context
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.type.EffectTypeSets
import com.lm.components.disk.dm.api.UiAttrsParser
import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.disk.dm.model.UiAttrs
import com.lm.components.disk.dm.model.policy.Policy
import com.lm.components.log.Logger

class LokiUiAttrsParser : UiAttrsParser {

    private fun createUiAttrs(effectInfo: EffectInfo2): UiAttrs {
        return UiAttrs(
            effectInfo.displayName,
            null,
            effectInfo.effectId
        )
    }

    override fun parse(context: Context, entities: List<Entity>, policy: Policy): EntityGroup {
        val startTime = System.currentTimeMillis()
        val effects = EffectDataManager.findEffectsByPaths(entities.map { it.path }, EffectTypeSets.defaultTypes())
        // When paths are duplicated, toMap keeps the last entity for that path.
        val entitiesMap = entities.map {
            it.path to it
        }.toMap()
        val newEntities = mutableListOf<Entity>()
        // A null result gives an empty group. Entities with no matching effect are left out, and
        // so are effects whose unzipPath matches no entity.
        effects?.forEach {
            Logger.d(CreatorDiskCleaner.LOG_TAG, "parse item: name = ${it.displayName}, effectId = ${it.effectId}, panel = ${it.panel}")
            val entity = entitiesMap[it.unzipPath]
            entity?.apply {
                newEntities.add(this.copy(uiAttrs = createUiAttrs(it)))
            }
        }
        Logger.i(CreatorDiskCleaner.LOG_TAG, "parse loki finish, cost = ${System.currentTimeMillis() - startTime}ms, size = ${newEntities.size}")
        return EntityGroup(newEntities)
    }
}
