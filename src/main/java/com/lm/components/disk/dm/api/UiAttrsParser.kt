/*
 * Contract for deriving UI attributes for scanned entities under a policy, returning them as a new
 * group.
 */
package com.lm.components.disk.dm.api

import android.content.Context
import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.disk.dm.model.policy.Policy

interface UiAttrsParser {

    fun parse(context: Context, entities: List<Entity>, policy: Policy): EntityGroup
}
