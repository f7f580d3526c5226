package com.lm.components.disk.dm.model

/**
 * The list is mutable and shared by reference, so changes made through it are seen by every holder
 * of the group.
 */
data class EntityGroup(
        val entities: MutableList<Entity>
)
