/*
 * Receives each decoded command string with the peer's IP, plus a notice when the connection
 * drops.
 */
package com.xt.libcaptureassist.command

interface SocketCallback {

    fun onCommandReceived(receivedCommand: String, ip: String)

    fun onClose()

}
