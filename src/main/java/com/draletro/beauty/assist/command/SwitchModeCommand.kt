/*
 * Wraps a pattern value in ExtraInfo; as a data class, two instances are equal when their patterns
 * match.
 */
package com.draletro.beauty.assist.command

data class SwitchModeCommand private constructor(
    val extraInfo: ExtraInfo
) : Command(
    9,
    1
) {
    companion object {
        fun create(pattern: Int): SwitchModeCommand = SwitchModeCommand(
            extraInfo = ExtraInfo(pattern)
        )
    }

    data class ExtraInfo(val pattern: Int)
}
