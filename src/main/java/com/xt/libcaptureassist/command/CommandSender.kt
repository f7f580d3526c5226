/*
 * Contract for sending a command, closing, and checking whether the sender is still usable.
 */
package com.xt.libcaptureassist.command

interface CommandSender {

    fun sendCommand(
        command: Any,
        errorBlock: (() -> Unit)? = null,
    )

    fun close()

    fun isValid(): Boolean

}
