/*
 * Cleaner that recursively deletes each entity's path from disk and returns a copy of the entity
 * marked as cleaned or failed.
 */
package com.lm.components.disk.dm.impl

import com.lm.components.disk.dm.api.BaseCleaner
import com.lm.components.disk.dm.model.CleanState
import com.lm.components.disk.dm.model.Entity
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

open class DiskCleaner(
    before: ((Entity) -> Unit)? = null,
    after: ((Entity) -> Unit)? = null
) : BaseCleaner(before, after) {

    /**
     * Copies every field of the entity except the clean state, which is CLEANED only when
     * deleteRecursively reports success and CLEAN_FAIL otherwise.
     */
    override fun doClean(entity: Entity): Entity = lock.withLock {
        Entity(
            entity.path, entity.policy, entity.scanAttrs, entity.uiAttrs,
            if (File(entity.path).deleteRecursively()) CleanState.CLEANED else CleanState.CLEAN_FAIL
        )
    }

    companion object {
        /**
         * The lock lives in the companion object, so deletions are serialized across every
         * DiskCleaner instance, not just within one.
         */
        private val lock = ReentrantLock()
    }
}
