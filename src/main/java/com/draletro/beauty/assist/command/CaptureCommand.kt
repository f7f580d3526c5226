/*
 * Defines the capture command, commandID COMMAND_CAPTURE, whose only payload is the countdown
 * value.
 */
package com.draletro.beauty.assist.command

/**
 * Description: 拍照指令
 */
data class CaptureCommand private constructor(val extraInfo: ExtraInfo) : Command(Command.COMMAND_CAPTURE, 1) {

    data class ExtraInfo(val countDown: Int)

    companion object {
        fun create(countDown: Int): CaptureCommand {
            return CaptureCommand(ExtraInfo(countDown))
        }
    }
}
