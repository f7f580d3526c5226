/*
 * Contract for turning a list of entities into a group of cleaning results.
 */
package com.lm.components.disk.dm.api

import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup

interface Cleaner {

    fun clean(entities: List<Entity>): EntityGroup
}
