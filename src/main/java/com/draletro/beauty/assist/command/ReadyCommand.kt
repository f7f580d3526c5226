/*
 * Wraps a stream port in ExtraInfo; the private constructor makes create the sole builder.
 */
package com.draletro.beauty.assist.command

class ReadyCommand private constructor(
    val extraInfo: ExtraInfo
) : Command(
    4,
    1
) {
    companion object {
        fun create(streamPort: Int): ReadyCommand = ReadyCommand(ExtraInfo(streamPort))
    }

    data class ExtraInfo(val streamPort: Int)
}
