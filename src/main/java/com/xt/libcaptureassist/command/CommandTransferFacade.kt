/*
 * Sets up one command socket link, either as a client (connect) or as a server (startAccept), and
 * hands each live socket to the receiver wrapped in a CommandSession. The lambda passed to each
 * session clears hasConnect and turns accepting back on. startAccept binds the first free port
 * counting up from defaultPort, publishes it in commandPort and counts down acceptLatch so
 * awaitCommandPort callers can read it. It then polls every 50 ms until stopped, accepting further
 * sockets. release stops that loop, closes the server socket and arms a fresh latch.
 */
package com.xt.libcaptureassist.command

import com.lm.components.log.Logger
import com.xt.libcaptureassist.devicelink.DeviceLinkClient
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CountDownLatch

object CommandTransferFacade {

    private val TAG = "CommandTransferFacade"

    @Volatile
    var serverBound = false

    @Volatile
    private var reAcceptable = true //初始化为可换连接

    private var stopped = false

    @Volatile
    var hasConnect = false

    var commandPort = 9090

    var defaultPort = 9090
        private set

    private var filePort = 9000

    private var acceptLatch = CountDownLatch(1)

    @Volatile
    private var serverSocket: ServerSocket? = null

    // 服务端端口绑定完成前阻塞等待
    fun awaitCommandPort(): Int {
        // Once a bind has happened this returns at once; before that it blocks until startAccept
        // counts the latch down after the port is chosen.
        if (!serverBound) {
            acceptLatch.await()
        }
        return commandPort
    }

    fun resetConnection() {
        hasConnect = false
        enableReAccept()
    }

    fun enableReAccept() {
        Logger.i(TAG, "reAccept")
        reAcceptable = true
    }

    fun release() {
        // A new latch makes later awaitCommandPort callers wait for the next bind if serverBound
        // is false.
        acceptLatch = CountDownLatch(1)
        reAcceptable = false
        stopped = true
        hasConnect = false
        // Closing the server makes a pending accept throw, which the loop's runCatching turns into
        // null.
        runCatching { serverSocket?.close() }
        serverSocket = null
    }

    interface CommandReceiver {
        fun onCommandSender(sender: CommandSender, extra: String? = null)

        fun onCommandFailed()
    }

    fun connect(address: String, port: Int, commandReceiver: SocketCallback, commandReceiverCallback: CommandReceiver) {
        Logger.i("AssistDeviceOperator", " connect ")
        GlobalScope.launch(
            DeviceLinkClient.ioExceptionHandler
        ) {
            val socket = runCatching {
                Logger.i("AssistDeviceOperator", " Socket ")
                // A port of 0 means the caller wants defaultPort.
                Socket(address, if (port == 0) defaultPort else port).also {
                    Logger.i(TAG, " connect, success~")
                }
            }.getOrNull()
            if (socket != null) {
                // hasConnect is set only after the receiver has been handed the session.
                commandReceiverCallback.onCommandSender(CommandSession(socket, commandReceiver) { hasConnect = false;enableReAccept(); })
                hasConnect = true
                Logger.i(TAG, " connect, onCommandSender~")
            } else {
                commandReceiverCallback.onCommandFailed()
            }
        }
    }

    fun startAccept(commandReceiver: SocketCallback, commandReceiverCallback: CommandReceiver) {
        stopped = false
        GlobalScope.launch(DeviceLinkClient.ioExceptionHandler) {
            var server: ServerSocket? = null
            val socket = runCatching {
                // Each start restarts the search at defaultPort; with 9090 and 9091 taken,
                // ServerSocket succeeds on 9092 and commandPort ends as 9092.
                commandPort = defaultPort
                while (server == null) {
                    //首次连接 尝试起始捕获连接
                    server = runCatching { ServerSocket(commandPort) }.getOrNull()
                    if (server == null) { // 如果当前端口占用 获取失败 尝试下一个可用端口
                        commandPort = commandPort + 1
                    }
                }
                serverSocket = server
                // commandPort is final here, so waiters released by the latch read the bound port.
                acceptLatch.countDown()
                serverBound = true

                server?.accept()
            }.getOrNull()
            if (socket != null) {
                // Only one session is handed out at a time; a socket arriving while one is active
                // is closed.
                if(!hasConnect) {
                    commandReceiverCallback.onCommandSender(
                        CommandSession(
                            socket,
                            commandReceiver
                        ) { hasConnect = false;enableReAccept(); })
                    hasConnect = true
                } else {
                    runCatching { socket.close() }
                }
            } else {
                commandReceiverCallback.onCommandFailed()
            }

            Logger.i(TAG, "startAccept, while!!!")
            while (!stopped) {
                delay(50)
                // reAcceptable is cleared only by release, so this loop keeps calling accept after
                // each socket it takes.
                if (reAcceptable) {
                    Logger.i(TAG, "reAccept, reAccept")
                    val reSocket = runCatching { server?.accept() }.getOrNull()
                    if (reSocket != null) {
                        Logger.i(TAG, "reAccept, reAccept, socket hasConnect: ${hasConnect}")
                        if (!hasConnect) {
                            commandReceiverCallback.onCommandSender(
                                CommandSession(
                                    reSocket,
                                    commandReceiver
                                ) { hasConnect = false;enableReAccept(); })
                            hasConnect = true
                        } else {
                            runCatching { reSocket.close() }
                        }
                    } else {
                        // Any failed or interrupted accept, including one ended by release closing
                        // the server, is reported as a failure.
                        commandReceiverCallback.onCommandFailed()
                    }
                }
            }
            // Reached only after stopped is set; the close result is ignored.
            runCatching { server?.close() }
        }
    }
}
