/*
 * Base scanner that hands the actual scan to subclasses. When a filter predicate is given, it
 * keeps only the matching entities of the scanned group.
 */
package com.lm.components.disk.dm.api

import android.content.Context
import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.disk.dm.model.policy.Policy

abstract class FilterScanner(internal val filter: ((Entity) -> Boolean)? = null) :
    Scanner {

    abstract fun doScan(context: Context, policy: Policy, useCache: Boolean): EntityGroup

    override fun scan(
        context: Context,
        policy: Policy,
        useCache: Boolean
    ): EntityGroup =
        doScan(context, policy, useCache).let {
            // With no filter, the scanned group is returned unchanged; otherwise a new group is
            // built from only the entities the predicate accepts.
            if (null == filter) {
                it
            } else {
                EntityGroup(it.entities.filter(filter))
            }
        }
}
