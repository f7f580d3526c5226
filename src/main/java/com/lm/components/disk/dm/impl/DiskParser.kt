/*
 * Parser that gives each entity UI attributes built from its file name and the policy id. The
 * entity's path, policy, scan attributes and clean state are kept unchanged. Parsing goes through
 * a lock shared by every instance.
 */
package com.lm.components.disk.dm.impl

import android.content.Context
import com.lm.components.disk.dm.api.UiAttrsParser
import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.disk.dm.model.UiAttrs
import com.lm.components.disk.dm.model.policy.Policy
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class DiskParser : UiAttrsParser {

    override fun parse(
        context: Context,
        entities: List<Entity>,
        policy: Policy
    ): EntityGroup = lock.withLock {
        doParse(entities, policy)
    }

    private fun doParse(entities: List<Entity>, policy: Policy): EntityGroup =
        EntityGroup(entities.map {
            val file = File(it.path)
            // The assert only runs when JVM assertions are enabled; otherwise a missing file still
            // gets attributes derived from its name.
            assert(file.exists()) { "DiskParser: ${file.path} NOT exists" }
            // The second UiAttrs argument is always null here, and the id comes from the policy
            // passed to parse, not from the entity's own policy.
            Entity(
                it.path, it.policy, it.scanAttrs,
                UiAttrs(file.name, null, policy.id), it.cleanState
            )
        })

    companion object {
        private val lock = ReentrantLock()
    }
}
