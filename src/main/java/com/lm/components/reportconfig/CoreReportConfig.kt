/*
 * Immutable report setup options; each flag has a default value.
 */
package com.lm.components.reportconfig

data class CoreReportConfig(
    val isTouristMode: Boolean = false,
    val adjustTerminate: Boolean = true,
    val needSharedStorage: Boolean = false,
    val deleteSharedStorage: Boolean = true
)
