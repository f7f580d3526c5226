/*
 * Scanner that runs a disk analysis on the file a policy resolves to and turns the results under
 * that path into entities. Results are cached per policy within each instance and reused only when
 * the caller allows the cache. Scans go through a lock shared by all instances, and the base class
 * applies the filter afterwards.
 */
package com.lm.components.disk.dm.impl

import android.content.Context
import com.lm.components.disk.DiskManager
import com.lm.components.disk.dm.api.FilterScanner
import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.disk.dm.model.policy.Policy
import com.lm.components.disk.dm.utils.Utils
import com.lm.components.disk.model.DiskAnalysisResult
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class DiskScanner(filter: ((Entity) -> Boolean)? = null) :
    FilterScanner(filter) {

    /**
     * The scan uses the cached result when allowed, or else analyses the policy's file. A policy
     * with no file, or a null analysis, yields the empty group.
     */
    override fun doScan(context: Context, policy: Policy, useCache: Boolean): EntityGroup =
        lock.withLock {
            (if (useCache) getCache(policy) else null).let { result ->
                policy.toFile(context)?.let { file ->
                    (result ?: DiskManager.doAnalysis(listOf(file.absolutePath)).also {
                        // A cached null counts as a miss, so the analysis runs again. The fresh
                        // result, null included, always replaces the map entry.
                        cache(policy, it)
                    })?.let {
                        // Only root map entries whose absolute path starts with this file's path
                        // are kept; for example, with root /data/x, an entry at /data/x/y/z
                        // passes.
                        EntityGroup(
                            Utils.convertToEntityList(
                                file,
                                it.rootMap.values
                                    .filter { it.fileAbsolutePath.startsWith(file.path) },
                                policy
                            )
                        )
                    } ?: Utils.EMPTY_GROUP
                } ?: Utils.EMPTY_GROUP
            }
        }

    /**
     * The map belongs to one instance but is only touched inside doScan under the shared lock. A
     * hit depends on how Policy compares as a map key.
     */
    private val cacheMap = mutableMapOf<Policy, DiskAnalysisResult?>()
    private fun cache(policy: Policy, result: DiskAnalysisResult?) {
        cacheMap[policy] = result
    }

    private fun getCache(policy: Policy) = cacheMap[policy]

    companion object {
        private val lock = ReentrantLock()
    }
}
