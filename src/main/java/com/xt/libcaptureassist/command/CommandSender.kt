package com.xt.libcaptureassist.command

interface CommandSender {

    fun sendCommand(
        obj: Any,
        errorBlock: (() -> Unit)? = null,
    )

    fun close()

    fun isValid(): Boolean

}
