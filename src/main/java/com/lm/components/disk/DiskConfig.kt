/*
 * Settings for the disk manager, each with a default: a total capacity of 1 GiB, an addDiffSize of
 * 50 MiB, a sizeOver of 20 MiB and a lastTimeGap of one day. The two set fields are MutableSet, so
 * their contents can still change after a config is built, and copies made with copy() share the
 * same sets.
 */
package com.lm.components.disk

data class DiskConfig constructor(
    val isDebug: Boolean = false,
    val diskManagerEnable: Boolean = true,
    val canDelete: Boolean = false,
    val totalCapacity: Long = 1024 * 1024 * 1024L,
    val abnormalMultiple: Int = 4,
    val lastTimeGap: Long = Constants.oneDay,
    val addDiffSize: Long = 50 * 1024 * 1024L,
    val timeOutInSecondsForExcept: Long = 16124400L,
    val sizeOver: Long = 1024 * 1024 * 20L,
    val rootPathForFileRecord: MutableSet<String> = mutableSetOf(),
    val deleteWhiteListByExcept: MutableSet<String> = mutableSetOf(),
    val illegalDeleteConfig: IllegalDeleteConfig = IllegalDeleteConfig(),
    val mediaFileAccessConfig: MediaFileAccessConfig = MediaFileAccessConfig()
)
