/*
 * Turns a received JSON text into the matching Command subclass: the commandID field is read
 * first, then the whole text is deserialized with one shared Gson into the chosen class. The
 * sender's address is then stamped onto the result. isConnectCmd separates connection-lifecycle
 * messages from camera control ones.
 */
package com.draletro.beauty.assist.command

import com.google.gson.Gson
import com.google.gson.JsonParser

/**
 * Description: 命令解析
 */
object CommandAnalysis {

    /**
     * Created on first use and reused for every parse.
     */
    val gson: Gson by lazy { Gson() }

    /**
     * 根据
     * @param[command]类型的文本信息识别其类型
     */
    fun getCommand(command: String, address: String): Command? = JsonParser.parseString(command).let { json ->
        val commandId = json.asJsonObject.get("commandID")
        // Malformed JSON, a non-object root or a missing commandID throws here instead of
        // returning null; only an unknown ID gives null.
        when (commandId.asInt) {
            Command.COMMAND_CONNECT_INVITE -> gson.fromJson(command, InviteCommand::class.java)
            Command.COMMAND_CONNECT_ACCEPT -> gson.fromJson(command, AcceptCommand::class.java)
            Command.COMMAND_CONNECT_REJECT -> gson.fromJson(command, RejectCommand::class.java)
            Command.COMMAND_CONNECT_READY -> gson.fromJson(command, ReadyCommand::class.java)
            Command.COMMAND_FINISH -> gson.fromJson(command, ExitCommand::class.java)
            Command.COMMAND_CAPTURE -> gson.fromJson(command, CaptureCommand::class.java)
            Command.COMMAND_RECORD -> gson.fromJson(command, RecordCommand::class.java)
            Command.COMMAND_CAPTURE_REPEAT_RELY -> gson.fromJson(command, CaptureActionRelyCommand::class.java)
            Command.COMMAND_MODE_SWITCH -> gson.fromJson(command, SwitchModeCommand::class.java)
            Command.COMMAND_CAMERA_SWITCH -> gson.fromJson(command, SwitchCameraCommand::class.java)
            Command.COMMAND_RATIO_SWITCH -> gson.fromJson(command, RatioCommand::class.java)
            else -> null
        }?.also {
            // Runs after deserialization, so the caller's address replaces any address value that
            // came in the JSON.
            it.address = address
        }
    }

    /**
     * 过滤连接控制指令
     * @param[cmd]传入的命令
     */
    fun isConnectCmd(cmd: Command): Boolean {
        // True for invite, accept, reject, exit and ready; false for capture, record, capture
        // reply and the three switch commands.
        return cmd is InviteCommand || cmd is AcceptCommand || cmd is RejectCommand
                || cmd is ExitCommand || cmd is ReadyCommand
    }
}
