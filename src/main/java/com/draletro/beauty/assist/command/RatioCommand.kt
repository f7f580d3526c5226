/*
 * Wraps a single ratio value in ExtraInfo; the private constructor makes create the only way in.
 */
package com.draletro.beauty.assist.command

class RatioCommand private constructor(
    val extraInfo: ExtraInfo
) : Command(
    11,
    1
) {
    companion object {
        fun create(ratio: Int): RatioCommand = RatioCommand(ExtraInfo(ratio))
    }

    data class ExtraInfo(val ratio: Int)
}
