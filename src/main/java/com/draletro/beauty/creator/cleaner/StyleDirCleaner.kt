/*
 * Cleans style entities and also removes the style package directories that the creator effect
 * manager records for them. For each entity, clean runs the before hook, the base doClean,
 * deleteStyleDirs and the after hook, in that order. collectStyleDirs turns entity paths into
 * directory paths and drops the matching entity info. deleteStyleDirs then deletes those
 * directories recursively while holding the lock.
 */
package com.draletro.beauty.creator.cleaner

import com.lorsavia.lite.creator.manager.CreatorEffectManager
import com.lm.components.disk.dm.impl.DiskCleaner
import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup
import java.io.File
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class StyleDirCleaner(before: ((Entity) -> Unit)? = null,
                      after: ((Entity) -> Unit)? = null) : DiskCleaner(before, after) {

    companion object {
        /**
         * The lock lives in the companion object, so directory deletions from all instances run
         * one at a time.
         */
        private val lock = ReentrantLock()
    }

    private fun deleteStyleDirs(entities: List<Entity>) {
        val styleDirs = collectStyleDirs(entities)
        if (styleDirs.isNotEmpty()) {
            lock.withLock {
                styleDirs.forEach {
                    val file = File(it)
                    file.deleteRecursively()
                }
            }
        }
    }

    private fun collectStyleDirs(entities: List<Entity>): List<String> {
        val styleDirs = mutableListOf<String>()
        val entityMap = CreatorEffectManager.getEntityMap()
        entities.forEach {
            val entityFile = File(it.path)
            val entityInfo = entityMap[it.path]
            if (null != entityInfo) {
                // The directory is a sibling of the entity path. For example,
                // "/d/style_package_dir_1" with package name "pkg" gives "/d/pkg", and a path with
                // no parent gives "/pkg".
                styleDirs.add("${entityFile.parent ?: ""}/${entityInfo.stylePackageName}")
                CreatorEffectManager.deleteEntityInfo(entityInfo)
            }
        }
        return styleDirs
    }

    override fun clean(entities: List<Entity>): EntityGroup {
        val entityLinkedList = mutableListOf<Entity>()
        entities.forEach {
            before?.invoke(it)
            entityLinkedList.add(doClean(it))
            deleteStyleDirs(entities)
            after?.invoke(it)
        }
        return EntityGroup(entityLinkedList.toList())
    }
}
