/*
 * Runs a framed command channel over one connected socket. Construction starts a background reader
 * that decodes each incoming frame to a UTF-8 string and passes it, with the peer's address, to
 * the SocketCallback; sendCommand writes objects as JSON in the same framing. A frame is an 8-byte
 * total length (payload plus 16), a 4-byte type, a 4-byte payload length, then the payload. A read
 * or write failure calls onClose unless close() already ran, then closes the socket and fires
 * closeCallback.
 */
package com.xt.libcaptureassist.command

import com.lm.components.log.Logger
import com.xt.libcaptureassist.devicelink.DeviceLinkClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.EOFException
import java.io.IOException
import java.net.Socket

class CommandSession(
    private val socket: Socket,
    private val commandReceiver: SocketCallback,
    private val closeCallback: () -> Unit,
) : CommandSender {

    /**
     * Volatile because close() and the dispatcher coroutines touch it from different threads; it
     * tells an intended close from a dropped connection.
     */
    @Volatile
    private var closed = false

    private var valid = true

    init {
        startListener()
    }

    private fun startListener() {
        GlobalScope.launch(DeviceLinkClient.dispatcher) {
            runCatching {
                closed = false
                // One buffered stream for the whole connection, so read-ahead bytes are not lost
                val inputStream =
                    DataInputStream(socket.getInputStream().buffered())
                // Ends only by throwing: end of stream, a socket closed by close(), or a negative
                // size all land in onFailure below.
                while (true) {
                    Logger.i("CommandSenderImpl", " while (true) ")

                    val size = inputStream.readLong()
                    val type = inputStream.readInt()
                    val commandSize = inputStream.readInt()
                    Logger.i(
                        TAG,
                        " size: " + size + ", type: " + type + ", commandSize: " + commandSize
                    )

                    val commandByte = readCommandBytes(inputStream, commandSize)

                    val receiveCommand = String(commandByte, Charsets.UTF_8)

                    Logger.i(
                        TAG,
                        " size: " + size + ", type: " + type + ", receiveCommand: " + receiveCommand + ", commandReceiver: " + commandReceiver
                    )


                    // Receiver exceptions are caught per frame and only logged, so one failing
                    // command does not end the connection.
                    var receiverError: Throwable? = null
                    runCatching {
                        commandReceiver.onCommandReceived(
                            receiveCommand,
                            socket.inetAddress.hostAddress
                        )
                    }.onFailure {
                        receiverError = it
                    }

                    receiverError?.let {
                        Logger.i(
                            TAG,
                            "onReceiverCommand error, msg: " + it.message
                        )
                    }
                }
            }.onFailure { throwable ->
                throwable?.let {
                    Logger.i(TAG, " startListener, it: " + it.message)

                    if (!closed) {
                        commandReceiver.onClose()
                    }
                    close()
                }
            }
        }
    }

    /**
     * Reads exactly length bytes, looping because read may return fewer. Chunks are capped at
     * DEFAULT_BUFFER_SIZE, so a length of 20000 is read in pieces of up to 8192. Zero returns an
     * empty array, a negative length throws IOException, and end of stream throws EOFException.
     */
    private fun readCommandBytes(input: DataInputStream, length: Int): ByteArray {
        if (length < 0) {
            throw IOException("Invalid command size: $length")
        }
        val chunkSize = minOf(length, DEFAULT_BUFFER_SIZE)
        val out = ByteArrayOutputStream(chunkSize)
        val buffer = ByteArray(chunkSize)
        var remaining = length
        while (remaining > 0) {
            val read = input.read(buffer, 0, minOf(remaining, buffer.size))
            if (read < 0) {
                throw EOFException()
            }
            out.write(buffer, 0, read)
            remaining -= read
        }
        return out.toByteArray()
    }

    /**
     * Returns at once while the write runs on the dispatcher; errorBlock is invoked after a
     * successful write as well as on failure.
     */
    override fun sendCommand(command: Any, errorBlock: (() -> Unit)?) {
        GlobalScope.launch(DeviceLinkClient.dispatcher) {
            Logger.i(
                TAG,
                "sendCommand, command: " + command + ", size: " + DeviceLinkClient.gson.toJson(
                    command
                ).toByteArray().size
            )

            // Each command goes out whole: sends run on a pool, and two frames written at once
            // would interleave on the socket and the reader would lose both.
            runCatching { synchronized(socket) {
                val output = DataOutputStream(socket.getOutputStream())
                val commandString = DeviceLinkClient.gson.toJson(command)
                // The length field written below is the payload plus 16 header bytes (the long,
                // the type int and the length int), so a 100-byte payload is announced as 116.
                val commandBytes = commandString.toByteArray()

                // 写入指令大小
                output.writeLong((commandBytes.size.toLong() + 16))
                Logger.i(
                    TAG,
                    "sendCommand, size: " + (commandBytes.size.toLong() + 16) + "}"
                )
                output.flush()
                output.writeInt(1)
                output.flush()
                output.writeInt(commandBytes.size)
                output.flush()
                // Serialized again; toByteArray encodes UTF-8, which matches the reader's
                // decoding.
                val bytes = DeviceLinkClient.gson.toJson(command).toByteArray()
                output.write(bytes)
                Logger.i(
                    TAG,
                    "sendCommand, command: " + DeviceLinkClient.gson.toJson(command) + "}"
                )

                output.flush()
            }
                errorBlock?.invoke()
            }.onFailure {
                errorBlock?.invoke()

                if (!closed) {
                    commandReceiver.onClose()
                }
                close()
            }
        }
    }

    /**
     * Every call, including those from the failure paths, closes the socket, invalidates and runs
     * closeCallback; errors from socket.close are swallowed.
     */
    override fun close() {
        Logger.i(TAG, "CommandSenderImpl close")

        runCatching {
            // Set before closing so that the reader's resulting failure sees it and skips onClose.
            closed = true
            socket.close()
        }

        Logger.i(TAG, "CommandSenderImpl socket.close()")
        invalidate()
        closeCallback.invoke()
    }

    fun invalidate() {
        valid = false
    }

    override fun isValid(): Boolean = valid

    companion object {

        private const val TAG = "CommandSenderImpl"

    }

}
