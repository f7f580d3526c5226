/*
 * Passes the artist entities to the disk cleaner as a single group without changing them. It logs
 * their count at info level and each path at debug level.
 */
package com.draletro.beauty.creator.cleaner

import android.content.Context
import com.lm.components.disk.dm.api.UiAttrsParser
import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.disk.dm.model.policy.Policy
import com.lm.components.log.Logger

class ArtistUiAttrsParser : UiAttrsParser {

    override fun parse(context: Context, entities: List<Entity>, policy: Policy): EntityGroup {
        Logger.i("CreatorCleaner", "parse artist finish, size = ${entities.size}")
        Logger.d("CreatorCleaner", "parse itemList = ${entities.joinToString(separator = "\n") { it.path }}")
        // The entities keep whatever uiAttrs they already had.
        return EntityGroup(entities)
    }
}
