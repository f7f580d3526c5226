/*
 * Records size and atime as Long values, both required with no defaults.
 */
package com.lm.components.disk.dm.model

data class ScanAttrs(
        val size: Long,
        val atime: Long
)
