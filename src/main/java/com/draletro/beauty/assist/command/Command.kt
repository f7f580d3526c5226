/*
 * Base class for every message exchanged with the peer: each subclass fixes its commandID and
 * minimum version, and that commandID is the JSON field CommandAnalysis reads to choose the
 * subclass when parsing.
 */
package com.draletro.beauty.assist.command

import androidx.annotation.IntDef

/**
 * Description: 消息基类,负责赋予一些通用的属性
 * 如:命令类型,最低兼容的版本等
 *
 * @param commandID             命令实体ID
 * @param minSupportVersion     最低兼容版本
 * @param address               对端地址
 * @param name                  对端名字
 */
open class Command(val commandID: Int, val minSupportVersion: Int, var address: String? = "",
                   open var name: String? = "") {

    companion object {
        @IntDef(value = [COMMAND_CONNECT_INVITE, COMMAND_CONNECT_READY, COMMAND_CONNECT_ACCEPT, COMMAND_CONNECT_REJECT,
            COMMAND_FINISH, COMMAND_CAPTURE, COMMAND_RECORD, COMMAND_CAPTURE_REPEAT_RELY,
            COMMAND_MODE_SWITCH, COMMAND_CAMERA_SWITCH, COMMAND_RATIO_SWITCH])
        /**
         * SOURCE retention means the annotation is dropped at compile time, so nothing checks the
         * IDs at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class CommandId

        /**邀请*/
        const val COMMAND_CONNECT_INVITE = 1
        /**接受*/
        const val COMMAND_CONNECT_ACCEPT = 2
        /**拒绝*/
        const val COMMAND_CONNECT_REJECT = 3
        /**准备好*/
        const val COMMAND_CONNECT_READY = 4
        /**结束*/
        const val COMMAND_FINISH = 5
        /**拍照*/
        const val COMMAND_CAPTURE = 6
        /**录像*/
        const val COMMAND_RECORD = 7
        /**Action异步拍照返回*/
        const val COMMAND_CAPTURE_REPEAT_RELY = 8
        /**相机模式切换*/
        const val COMMAND_MODE_SWITCH = 9
        /**相机前后置切换*/
        const val COMMAND_CAMERA_SWITCH = 10
        /**手机横竖屏切换*/
        const val COMMAND_RATIO_SWITCH = 11

    }
}
