/*
 * Contract for producing a group of entities for a policy, with a flag saying whether cached
 * results may be reused.
 */
package com.lm.components.disk.dm.api

import android.content.Context
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.disk.dm.model.policy.Policy

interface Scanner {

    fun scan(context: Context, policy: Policy, useCache: Boolean): EntityGroup
}
