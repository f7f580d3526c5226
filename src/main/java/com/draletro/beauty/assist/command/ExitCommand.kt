/*
 * Defines the exit message, commandID COMMAND_FINISH, which carries no payload.
 */
package com.draletro.beauty.assist.command

/**
 * Description: 退出命令
 */
class ExitCommand private constructor() : Command(Command.COMMAND_FINISH, 1) {
    companion object {
        fun create(): ExitCommand {
            return ExitCommand()
        }
    }
}
