/*
 * Holds the patch switch, a list of patch entries and a map of plugin values.
 */
package com.lm.components.core.patch

class PatchInfo(
    val patchEnabled: Boolean = false,
    var patchInfoList: List<String> = ArrayList(),
    var pluginInfoMap: Map<String, Int?> = HashMap()
)
