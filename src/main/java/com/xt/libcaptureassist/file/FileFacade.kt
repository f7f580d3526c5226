/*
 * Moves files over plain TCP sockets in both directions. accept binds a server socket, counting up
 * from filePort until a bind succeeds, then takes one connection and reads length-prefixed frames
 * in a loop, saving each payload as a new .jpg in fileDir and passing the command text to the
 * listener. sendFile puts tasks on a bounded queue and, if no link is running, starts a coroutine
 * that connects and writes each queued file in the same frame layout. The stopped, accepting and
 * linking flags are shared between callers and these coroutines, and close sets stopped and posts
 * a StopTask so that a sender waiting on the queue wakes up.
 */
package com.xt.libcaptureassist.file

import com.lm.components.log.Logger
import com.xt.libcaptureassist.devicelink.DeviceLinkClient
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ArrayBlockingQueue
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FileFacade {

    private const val TAG = "FileFacade"

    /**
     * Both loops use this as their exit condition. close sets it, and accept clears it, as does
     * sendFile when it starts a link.
     */
    @Volatile
    var stopped = false
        private set
    /**
     * Set by accept before it launches the server, and cleared on failure or by close, so at most
     * one accept loop is started per set/clear cycle.
     */
    private var accepting = false
    private var linking = false
    /**
     * filePort starts here but can move upward when binds fail, and nothing shown resets it to
     * this value.
     */
    private var defaultPort = 9000 //文件发送端口
    private var filePort = defaultPort

    /**
     * Holds at most 10 tasks, so put in sendFile blocks the caller while 10 are waiting.
     */
    private val fileQueue = ArrayBlockingQueue<FileTask>(10)

    /**
     * One shared instance; the sender recognises it by type, not by its empty fields.
     */
    private val stopSignal = StopTask()

    fun setFilePort(port: Int) {
        filePort = port
    }

    fun getFilePort(): Int {
        return filePort
    }

    fun setAccepting(accepting: Boolean) {
        this.accepting = accepting
    }

    fun setLinking(linking: Boolean) {
        this.linking = linking
    }

    /**
     * If a server is already running, only the current filePort is reported to the listener and no
     * second server starts.
     */
    fun accept(fileDir: String, listener: FileListener?) {
        stopped = false
        if (!accepting) {
            accepting = true

            Logger.i(TAG, " accept ")

            GlobalScope.launch(DeviceLinkClient.dispatcher) {
                var serverSocket: ServerSocket? = null
                var socket: Socket? = null
                var fileOutput: FileOutputStream? = null
                try {
                    // try successive ports until one can be bound
                    while (serverSocket == null){
                        try {
                            serverSocket = ServerSocket(filePort)
                        } catch (e: Throwable) {
                            Logger.i(TAG, " accept onFailure, msg: ${e.message}")
                        }
                        Logger.i(TAG, " serverSocket: ${serverSocket}")
                        if (serverSocket == null){
                            setFilePort(filePort + 1)
                        }
                    }
                    // Called from the dispatcher coroutine after the bind and before accept
                    // blocks, so the caller can pass the real port to the sender.
                    listener?.onPortBound(filePort)
                    Logger.i(TAG, " accept filePort: $filePort")
                    // Only this one connection is served; later connection attempts are not
                    // accepted.
                    socket = serverSocket.accept()
                    val ins = DataInputStream(BufferedInputStream(socket.getInputStream()))

                    Logger.i(TAG, " socket: ${socket.inetAddress}")
                    while (!stopped) {
                        Logger.i(TAG, " accept NETWORK_DISPATCHER")
                        // Header is the total frame length (including these 16 header bytes), a
                        // type, and the command length. For example, a 20-byte command and a
                        // 1000-byte file give size 1036.
                        val size: Long = ins.readLong()
                        val type = ins.readInt()
                        val commandSize = ins.readInt()
                        // Rejects a negative command length or one larger than what size leaves
                        // after the 16-byte header. The throw reaches the catch below, which
                        // reports onFailure.
                        if (commandSize < 0 || commandSize > size - 8 - 4 - 4) {
                            throw IOException("invalid command size: $commandSize")
                        }
                        val commandStream = ByteArrayOutputStream()
                        val commandChunk = ByteArray(8192)
                        // If the stream ends early, the shorter buffer is kept, and the file read
                        // that follows then hits end of stream and throws.
                        while (commandStream.size() < commandSize) {
                            val chunkRead = ins.read(
                                commandChunk, 0,
                                minOf(commandChunk.size, commandSize - commandStream.size())
                            )
                            if (chunkRead == -1) {
                                break
                            }
                            commandStream.write(commandChunk, 0, chunkRead)
                        }
                        val commandBuffer = commandStream.toByteArray()
                        val commandRead = commandBuffer.size

                        val fileDirFile = File(fileDir)
                        if (!fileDirFile.exists()) {
                            fileDirFile.mkdirs()
                        }
                        // Names files by the current millisecond. If that name exists, _1, _2 and
                        // so on are appended until the name is free.
                        val stamp = System.currentTimeMillis()
                        var filePath = fileDir + File.separator + stamp + ".jpg"
                        var duplicate = 0
                        while (File(filePath).exists()) {
                            duplicate++
                            filePath = fileDir + File.separator + stamp + "_" + duplicate + ".jpg"
                        }
                        fileOutput = FileOutputStream(filePath)
                        // What remains of the frame is file data, so in the example 1036 - 16 - 20
                        // = 1000 bytes.
                        var fileSize: Long = size - 8 - 4 - 4 - commandSize
                        val buf = ByteArray(8192)
                        Logger.i(TAG, " accept commandSize: $commandSize, fileSize: $fileSize")
                        var passLen = 0
                        while (fileSize - passLen > 0) {
                            Logger.i(TAG, " accept fileSize: $fileSize, passedlen: $passLen")
                            // Reads at most 8192 bytes, or fewer near the end, so the next frame's
                            // header is never consumed.
                            val read: Int = ins.read(
                                buf, 0, minOf(
                                    fileSize - passLen,
                                    buf.size.toLong()
                                ).toInt()
                            )
                            passLen += read
                            Logger.i(TAG, " accept fileSize: $fileSize, passedlen: $passLen")
                            if (read != -1) {
                                fileOutput.write(buf, 0, read)
                            } else {
                                throw IOException("stream ended before file was complete")
                            }
                        }
                        fileOutput.flush()
                        fileOutput.close()
                        Logger.i(
                            TAG,
                            " accept size: $size, type: $type, : filePath: $filePath"
                        )
                        // Kotlin's String(bytes, offset, length) decodes UTF-8, which matches the
                        // sender's toByteArray().
                        listener?.onFileReceived(filePath, String(commandBuffer, 0, commandRead))
                    }

                    // Reached only when stopped is seen between frames. A read that is blocked
                    // does not notice close.
                    socket.close()
                    ins.close()
                    serverSocket.close()
                    Logger.i(TAG, " accept close!!!")
                } catch (it: Throwable) {
                    Logger.i(TAG, " sendFile accept, it: $it")
                    listener?.onFailure(it.message ?: "unkowned")
                    accepting = false
                    runCatching { fileOutput?.close() }
                    runCatching { socket?.close() }
                    runCatching { serverSocket?.close() }
                }

            }
        } else {
            listener?.onPortBound(filePort)
        }
    }


    /**
     * address and port are used only when a new link starts. While a link is running, the task
     * just joins the queue for the existing socket.
     */
    fun sendFile(address: String, port: Int, filePath: String, msg: String) {

        Logger.i(TAG, " sendFile address: $address filePath $filePath")

        fileQueue.put(FileTask(filePath, msg))
        if (!linking) {
            linking = true
            stopped = false
            startLink(address, port)
        }
    }

    private fun startLink(address: String, port: Int) {
        GlobalScope.launch(DeviceLinkClient.dispatcher) {
            Logger.i(TAG, " sendFile link！！")
            val socket: Socket
            try {
                socket = Socket(address, port)
            } catch (e: Throwable) {
                Logger.i(TAG, "startLink, error: ${e.message}")
                // A failed connect leaves the queued tasks in place for the next link that
                // sendFile starts.
                linking = false
                return@launch
            }

            val ous: DataOutputStream
            try {
                ous = DataOutputStream(socket.getOutputStream())
            } catch (e: Throwable) {
                Logger.i(TAG, "startLink, error: ${e.message}")
                linking = false
                return@launch
            }

            Logger.i(TAG, " sendFile link success")
            while (!stopped) {
                Logger.i(TAG, " sendFile 1")
                // Blocks until a task arrives. The StopTask from close is what wakes this thread
                // when nothing else is queued.
                val task = fileQueue.take()
                if (task is StopTask) {
                    break
                }
                val fis = try {
                    BufferedInputStream(FileInputStream(task.filePath))
                } catch (e: Throwable) {
                    Logger.i(TAG, "open, error:${e.message}")
                    // A file that cannot be opened is skipped, and the link keeps serving the
                    // queue.
                    continue
                }
                // The length is taken here, so the header counts the file as it is at this moment.
                val fileSize = File(task.filePath).length()

                val commandSize = task.msg.toByteArray().size
                try {
                    // frame: total length, type, command length, command bytes, file bytes
                    ous.writeLong(8 + 4 + 4 + fileSize + commandSize)
                    ous.flush()

                    // The receiver reads this type but only logs it.
                    ous.writeInt(2)
                    ous.flush()

                    ous.writeInt(task.msg.toByteArray().size)
                    ous.flush()

                    ous.write(task.msg.toByteArray())
                    Logger.i(TAG, " sendFile continue")
                    ous.flush()

                    val buf = ByteArray(8192)
                    var passedlen: Int
                    while (fis.read(buf).also { passedlen = it } != -1) {
                        ous.write(buf, 0, passedlen)
                        ous.flush()
                    }
                } catch (e: Throwable) {
                    Logger.i(TAG, "write, error:${e.message}")
                    // A write error ends the link. The socket is closed below and linking is
                    // cleared, so the next sendFile reconnects.
                    break
                } finally {
                    fis.close()
                }
                Logger.i(TAG, " sendFile completely!")
            }
            // Cleared before the socket closes so that a sendFile racing with shutdown starts a
            // fresh link.
            linking = false
            try {
                socket.close()
                Logger.i(TAG, " startLink close")
            } catch (e:Throwable){
                Logger.i(TAG, "startLink close, error:${e.message}")
            }
        }

    }

    /**
     * Pending tasks are dropped, and a StopTask is queued only when a link is running. The server
     * socket is not closed here, so the receiver stops only when it next checks stopped.
     */
    fun close() {
        stopped = true
        accepting = false
        fileQueue.clear()
        if (linking) {
            fileQueue.add(stopSignal)
        }
        linking = false
    }


    /**
     * Open so that StopTask can pass through the same queue.
     */
    open class FileTask(val filePath: String, val msg: String)

    class StopTask : FileTask("", "")

    /**
     * accept calls these from the DeviceLinkClient.dispatcher coroutine, not from the thread that
     * called accept.
     */
    interface FileListener {

        fun onPortBound(port: Int)

        fun onFileReceived(filePath: String, commandJsonString: String)

        fun onFailure(errorMsg: String)
    }

}
