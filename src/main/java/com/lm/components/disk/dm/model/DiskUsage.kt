/*
 * Holds total, used and app byte counts, each defaulting to zero.
 */
package com.lm.components.disk.dm.model

data class DiskUsage(
        val totalBytes: Long = 0,
        val usedBytes: Long = 0,
        val appBytes: Long = 0
)
