/*
 * Turns scanned entities into the custom style packages that the creator effect manager knows,
 * each with a display name and an icon. An entity is kept only if its file name starts with
 * "style_package_dir_" and its full path is a key in getEntityMap. All other entities are left out
 * of the returned group.
 */
package com.draletro.beauty.creator.cleaner

import android.content.Context
import android.net.Uri
import com.lorsavia.lite.creator.manager.CreatorEffectManager
import com.lorsavia.liteinternational.R
import com.lm.components.disk.dm.api.UiAttrsParser
import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.disk.dm.model.UiAttrs
import com.lm.components.disk.dm.model.policy.Policy
import com.lm.components.log.Logger
import com.mimenix.image.FrescoUriBuilder
import java.io.File

class CustomStyleUiAttrsParser : UiAttrsParser {

    override fun parse(context: Context, entities: List<Entity>, policy: Policy): EntityGroup {
        Logger.i(CreatorDiskCleaner.LOG_TAG, "CustomStyleParser#parser: size = ${entities.size}")
        val entityList = mutableListOf<Entity>()
        val entityMap = CreatorEffectManager.getEntityMap()
        entities.forEach {
            val file = File(it.path)
            if (!file.name.startsWith("style_package_dir_")) {
                return@forEach
            }
            val entityInfo = entityMap[it.path]
            if (null != entityInfo) {
                Logger.d(CreatorDiskCleaner.LOG_TAG, "CustomStyleParser#parser: displayName = ${entityInfo.displayName}, path = ${it.path}")
                val uiAttrs = UiAttrs(entityInfo.displayName,
                    Uri.parse(FrescoUriBuilder.buildUri(R.drawable.ic_custom_effect_normal)),
                    policy.id)
                // The rebuilt Entity keeps its path, policy, scan attributes and clean state. Its
                // uiAttrs hold the stored display name, the custom effect icon and the policy id.
                // For example, "/x/style_package_dir_1" present in the map is kept, while
                // "/x/other" is not.
                entityList.add(Entity(it.path, it.policy, it.scanAttrs, uiAttrs, it.cleanState))
            }
        }
        return EntityGroup(entityList)
    }
}
