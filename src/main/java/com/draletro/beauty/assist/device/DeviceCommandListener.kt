/*
 * Callback that receives incoming commands, which may be null.
 */
package com.draletro.beauty.assist.device

import com.draletro.beauty.assist.command.Command

interface DeviceCommandListener {

    /**
     *      消息处理
     */
    fun onCommand(command: Command?)

}
