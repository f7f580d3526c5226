package com.lm.components.disk.dm.model

/**
 * The entities found or cleaned together; the list is shared by reference.
 */
data class EntityGroup(
        val entities: List<Entity>
)
