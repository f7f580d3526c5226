/*
 * Base cleaner that runs optional hooks around a per-entity clean step supplied by subclasses, and
 * collects the results into one group.
 */
package com.lm.components.disk.dm.api

import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup

abstract class BaseCleaner(
    val before: ((Entity) -> Unit)? = null,
    val after: ((Entity) -> Unit)? = null
) : Cleaner {

    override fun clean(entities: List<Entity>): EntityGroup =
        EntityGroup(entities.map {
            // Both hooks receive the original entity, not the cleaned copy. An exception from a
            // hook or from doClean ends the whole batch.
            before?.invoke(it)
            val cleaned = doClean(it)
            after?.invoke(it)
            cleaned
        })

    abstract fun doClean(entity: Entity): Entity
}
