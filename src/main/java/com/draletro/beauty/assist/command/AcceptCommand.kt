/*
 * Defines the connection-accept message, commandID COMMAND_CONNECT_ACCEPT with minimum version 1,
 * which carries the video output width and height and the file port inside ExtraInfo.
 */
package com.draletro.beauty.assist.command

/**
 * Description: 连接接受事件
 */
data class AcceptCommand private constructor(val extraInfo: ExtraInfo) : Command(Command.COMMAND_CONNECT_ACCEPT, 1) {

    data class ExtraInfo(
            /**视频输出宽度*/
            val screenWidth: Int,
            /**视频输出高度*/
            val screenHeight: Int,
            /**文件端口*/
            val filePort: Int
    )

    companion object {
        fun create(screenWidth: Int,
                   screenHeight: Int,
                   filePort: Int): AcceptCommand {
            // The constructor is private, so this factory is the only way to build one in code;
            // parsed instances come from Gson in CommandAnalysis instead.
            return AcceptCommand(ExtraInfo(screenWidth, screenHeight,
                    filePort))
        }
    }
}
