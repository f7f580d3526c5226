/*
 * Immutable Room row for one preview session; leaving id at 0 lets Room assign the key on insert.
 */
package com.bytedance.strategy.persistence.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "previewRecord")
data class PreviewRecord(@PrimaryKey(autoGenerate = true)
                         val id: Long = 0L,
                         val isHD: Boolean,
                         val avgFps: Int,
                         val duration: Int)
