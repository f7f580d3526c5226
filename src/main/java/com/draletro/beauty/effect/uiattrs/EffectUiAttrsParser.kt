package com.draletro.beauty.effect.uiattrs

import android.content.Context
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectInfo2
import com.lm.components.disk.dm.api.UiAttrsParser
import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.disk.dm.model.UiAttrs
import com.lm.components.disk.dm.model.policy.Policy
import com.lm.components.log.Logger

/**
 * Names the camera's downloaded effects in the disk manager: type 0 looks folders up among the
 * style panel's effects, type 1 among the filter panel's. Folders no such effect unzipped to are
 * left out.
 */
class EffectUiAttrsParser(private val type: Int) : UiAttrsParser {

    private val panels: List<String>
        get() = if (type == 0) listOf("default") else listOf("filter2")

    /**
     * The effect id goes into the description slot, which the disk cleaner reads back as the id
     * to reset.
     */
    private fun createUiAttrs(effectInfo: EffectInfo2): UiAttrs {
        return UiAttrs(effectInfo.displayName, null, effectInfo.effectId)
    }

    override fun parse(context: Context, entities: List<Entity>, policy: Policy): EntityGroup {
        val effects = EffectDataManager.findEffectsByPaths(entities.map { it.path }, panels)
        val entitiesMap = entities.associateBy { it.path }
        val newEntities = mutableListOf<Entity>()
        effects?.forEach {
            entitiesMap[it.unzipPath]?.let { entity ->
                newEntities.add(entity.copy(uiAttrs = createUiAttrs(it)))
            }
        }
        Logger.i("EffectUiAttrsParser", "parse type $type finish, size = ${newEntities.size}")
        return EntityGroup(newEntities)
    }
}
