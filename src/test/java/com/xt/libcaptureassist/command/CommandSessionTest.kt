package com.xt.libcaptureassist.command

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommandSessionTest {

    private class Receiver : SocketCallback {
        val received = CountDownLatch(1)
        var command: String? = null

        override fun onCommandReceived(receivedCommand: String, ip: String) {
            command = receivedCommand
            received.countDown()
        }

        override fun onClose() {
        }
    }

    @Test
    fun aCommandSentByOneSessionArrivesWholeAtTheOther() {
        ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { server ->
            val clientSocket = Socket(InetAddress.getLoopbackAddress(), server.localPort)
            val serverSocket = server.accept()
            val receiver = Receiver()
            val sender = CommandSession(clientSocket, Receiver()) {}
            CommandSession(serverSocket, receiver) {}

            sender.sendCommand(mapOf("type" to "take_picture", "ratio" to "3:4"), null)

            assertTrue(receiver.received.await(5, TimeUnit.SECONDS))
            assertEquals("{\"type\":\"take_picture\",\"ratio\":\"3:4\"}", receiver.command)
            clientSocket.close()
            serverSocket.close()
        }
    }
}
