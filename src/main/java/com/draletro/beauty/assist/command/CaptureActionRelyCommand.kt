/*
 * Defines the reply message for the capture pattern sync, commandID COMMAND_CAPTURE_REPEAT_RELY,
 * which reports the pattern, success flag, countdown and error message in ExtraInfo.
 */
package com.draletro.beauty.assist.command

/**
 * Description: 同步拍照模式
 *
 * ExtraInfo:
 * pattern             拍照模式
 * success             是否成功
 * errorMsg            失败的消息
 */
data class CaptureActionRelyCommand private constructor(val extraInfo: ExtraInfo) : Command(Command.COMMAND_CAPTURE_REPEAT_RELY, 1) {

    data class ExtraInfo(val pattern: Int, val success: Boolean, val countDown: Int,
                         val errorMsg: String)

    companion object {
        /**
         * errorMsg has a default, so callers reporting a result can leave it out; every other
         * field must be given.
         */
        fun create(pattern: Int, success: Boolean, countDown: Int, errorMsg: String = ""): CaptureActionRelyCommand {
            return CaptureActionRelyCommand(ExtraInfo(pattern, success, countDown, errorMsg))
        }
    }
}
