package com.xt.libcaptureassist.file

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.DataOutputStream
import java.io.File
import java.net.Socket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FileFacadeTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private class Receiver : FileFacade.FileListener {
        val bound = CountDownLatch(1)
        val received = CountDownLatch(1)
        val failed = CountDownLatch(1)
        @Volatile var port = 0
        @Volatile var path: String? = null
        @Volatile var msg: String? = null

        override fun onPortBound(port: Int) {
            this.port = port
            bound.countDown()
        }

        override fun onFileReceived(filePath: String, commandJsonString: String) {
            path = filePath
            msg = commandJsonString
            received.countDown()
        }

        override fun onFailure(errorMsg: String) {
            failed.countDown()
        }
    }

    @Test
    fun aFileThatIsNotThereIsPassedOverAndTheNextOneIsStillSent() {
        FileFacade.close()
        val receiver = Receiver()
        FileFacade.accept(tmp.newFolder("received").path, receiver)
        assertTrue(receiver.bound.await(10, TimeUnit.SECONDS))
        val picture = tmp.newFile("shot.jpg").apply { writeBytes(ByteArray(20_000) { it.toByte() }) }
        try {
            FileFacade.sendFile("127.0.0.1", receiver.port, File(tmp.root, "deleted.jpg").path, "{\"id\":\"deleted\"}")
            FileFacade.sendFile("127.0.0.1", receiver.port, picture.path, "{\"id\":\"shot\"}")

            assertTrue(receiver.received.await(10, TimeUnit.SECONDS))
            assertEquals("{\"id\":\"shot\"}", receiver.msg)
            assertArrayEquals(picture.readBytes(), File(receiver.path!!).readBytes())
        } finally {
            FileFacade.close()
        }
    }

    @Test
    fun aPictureCutShortByTheSenderIsAFailureNotAReceivedFile() {
        FileFacade.close()
        val receiver = Receiver()
        FileFacade.accept(tmp.newFolder("received").path, receiver)
        assertTrue(receiver.bound.await(10, TimeUnit.SECONDS))
        val command = "{\"id\":\"shot\"}".toByteArray()
        Socket("127.0.0.1", receiver.port).use { socket ->
            // the frame announces 20000 picture bytes, but the sender goes away after 5000
            val out = DataOutputStream(socket.getOutputStream())
            out.writeLong(8L + 4 + 4 + command.size + 20_000)
            out.writeInt(2)
            out.writeInt(command.size)
            out.write(command)
            out.write(ByteArray(5_000))
            out.flush()
        }

        assertTrue(receiver.failed.await(10, TimeUnit.SECONDS))
        assertEquals(null, receiver.path)
    }

    @Test
    fun aReceiveLoopEndsAndClosesItsSocketAfterClose() {
        FileFacade.close()
        val receiver = Receiver()
        FileFacade.accept(tmp.newFolder("received").path, receiver)
        assertTrue(receiver.bound.await(10, TimeUnit.SECONDS))
        val command = "{\"id\":\"shot\"}".toByteArray()
        Socket("127.0.0.1", receiver.port).use { socket ->
            val out = DataOutputStream(socket.getOutputStream())
            fun sendPicture() {
                out.writeLong(8L + 4 + 4 + command.size + 100)
                out.writeInt(2)
                out.writeInt(command.size)
                out.write(command)
                out.write(ByteArray(100))
                out.flush()
            }
            sendPicture()
            assertTrue(receiver.received.await(10, TimeUnit.SECONDS))
            FileFacade.close()
            // the picture under way when close is called is still taken, then the loop ends
            sendPicture()
            socket.soTimeout = 5_000
            assertEquals(-1, socket.getInputStream().read())
        }
    }
}
