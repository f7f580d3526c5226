/*
 * Value holder pairing an enable flag with a package name; disabled by default.
 */
package com.lm.components.disk

data class MediaFileAccessConfig(
        val enable: Boolean = false,
        val packageName: String = ""
)
