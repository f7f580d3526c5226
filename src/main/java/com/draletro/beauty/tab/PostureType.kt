/*
 * Describes a posture category by its id, a display name and a list of ids.
 */
package com.draletro.beauty.tab

interface PostureType {

    fun getId(): Long

    fun getDisplayName(): String

    fun getIds(): List<Long>
}
