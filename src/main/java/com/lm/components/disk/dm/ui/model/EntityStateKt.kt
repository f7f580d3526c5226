/*
 * Wraps each entity of a group in an EntityState that is unchecked and visible.
 */
@file:JvmName("EntityStateKt")

package com.lm.components.disk.dm.ui.model

import com.lm.components.disk.dm.model.EntityGroup

fun EntityGroup.toEntityState() = this.entities.map { EntityState(it) }
