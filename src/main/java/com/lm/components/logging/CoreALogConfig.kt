/*
 * Carries an ALog debug flag and two optional size limits, null by default.
 */
package com.lm.components.logging

data class CoreALogConfig(
    val debugLog: Boolean = false,
    val maxDirSize: Int? = null,
    val perSize: Int? = null
)
