/*
 * Wraps a countdown and a process value in ExtraInfo, built only via create; as a data class,
 * equality compares extraInfo.
 */
package com.draletro.beauty.assist.command

data class RecordCommand private constructor(
    val extraInfo: ExtraInfo
) : Command(
    7,
    1
) {
    companion object {
        fun create(countDown: Int, process: Int): RecordCommand =
            RecordCommand(ExtraInfo(countDown, process))
    }

    data class ExtraInfo(val countDown: Int, val process: Int)
}
