package com.draletro.beauty.assist

import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.Transformation
import android.widget.Button
import android.widget.TextView
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.TextureView
import android.graphics.Color
import android.os.Looper
import android.provider.MediaStore
import com.draletro.beauty.assist.command.AcceptCommand
import com.draletro.beauty.assist.command.CaptureActionRelyCommand
import com.draletro.beauty.assist.command.CaptureCommand
import com.draletro.beauty.assist.command.TransFileExtraInfo
import com.google.gson.Gson
import com.xt.libcaptureassist.file.FileFacade
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import com.draletro.beauty.assist.command.CommandAnalysis
import com.draletro.beauty.assist.command.InviteCommand
import com.draletro.beauty.assist.command.ReadyCommand
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.utils.file.DebugSwitch
import com.lorsavia.liteinternational.R
import com.xt.libcaptureassist.command.CommandSession
import com.xt.libcaptureassist.command.CommandTransferFacade
import com.xt.libcaptureassist.command.SocketCallback
import com.xt.libcaptureassist.devicelink.DeviceLinkClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaCodecList
import java.io.DataOutputStream
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Two-phone assist from the camera page's assist button: the app waits for a partner on its command
 * port; a second phone (the peer side, on com/xt's own command session over loopback) first sends a
 * command of an unknown kind, which the app passes over, then invites; the user agrees in the app's
 * invitation dialog and the peer receives the app's acceptance with its screen size and file port;
 * the peer's ready command (its stream port) opens the app's viewfinder page on that link. A tap on
 * the viewfinder's shutter sends the host a capture command; the host answers and sends its
 * picture to the app's file port, and the app keeps it in the album. The host's preview stream (its
 * frames as the host's stream encoder writes them) reaches the viewfinder's decoder once the
 * viewfinder's preview surface is there; when the frames stop the viewfinder shows its tip, and
 * hides it when they come again.
 */
@RunWith(StartRunner::class)
class AssistStartTest {

    private class Peer : SocketCallback {
        val received = CopyOnWriteArrayList<String>()
        override fun onCommandReceived(receivedCommand: String, ip: String) {
            received.add(receivedCommand)
        }

        override fun onClose() {
        }
    }

    @Test
    fun invitationFromAPeerIsAcceptedOverLoopback() {
        // The phone has an H.264 encoder with a YUV420 semi-planar input (assist shows only then).
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder()
                .setName("test.avc.encoder")
                .setIsEncoder(true)
                .setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC) })
                        .setIsEncoder(true)
                        .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar))
                        .build()
                )
                .build()
        )
        // The phone's HEVC decoder (the stream's type) passes each frame through; the test keeps them.
        val decoded = CopyOnWriteArrayList<ByteArray>()
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_HEVC, ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output ->
            decoded.add(ByteArray(input.remaining()).also { input.duplicate().get(it) })
            output.put(input)
        })
        // A discovery port of this run's own: another run's announcements on this machine are not heard.
        DeviceLinkClient.setBroadcastConfig(_broadcastPort = DatagramSocket(0).use { it.localPort }, permissionRequest = object : DeviceLinkClient.PermissionRequest {})
        val main = StartFlow.launch {}
        val assist = main.findViewById<View>(R.id.btn_assist_camera)
        assertNotNull("the camera page has no assist button", assist)
        tap(assist)

        assertTrue("the app never listened for a partner", waitFor { CommandTransferFacade.serverBound })
        val socket = Socket(InetAddress.getLoopbackAddress(), CommandTransferFacade.commandPort)
        val peer = Peer()
        val session = CommandSession(socket, peer) {}
        // The peer's preview stream port.
        val streamServer = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).apply { soTimeout = 60_000 }
        try {
            session.sendCommand(mapOf("commandID" to 99, "minSupportVersion" to 1), null)
            session.sendCommand(InviteCommand.create("Second phone", "peer-device-7", ratio = 1, pattern = 1), null)

            var invitation: android.app.Dialog? = null
            assertTrue("no invitation dialog", waitFor {
                invitation = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
                    dialog.isShowing &&
                        dialog.findViewById<TextView>(R.id.textview_confirm_dialog_content)?.text?.contains("Second phone") == true
                }
                invitation != null
            })
            invitation!!.findViewById<Button>(R.id.btn_confirm_dialog_ok).performClick()

            assertTrue("the peer got no acceptance", waitFor { peer.received.isNotEmpty() })
            val accept = CommandAnalysis.getCommand(peer.received[0], "127.0.0.1")
            assertTrue("not an acceptance: ${peer.received[0]}", accept is AcceptCommand)
            accept as AcceptCommand
            assertEquals(DebugSwitch.getScreenWidth(), accept.extraInfo.screenWidth)
            assertEquals(DebugSwitch.getScreenHeight(), accept.extraInfo.screenHeight)
            assertTrue(accept.extraInfo.filePort > 0)

            // The peer is the host camera: it tells its stream port, and the app becomes its viewfinder.
            while (shadowOf(StartFlow.application()).nextStartedActivity != null) { }
            session.sendCommand(ReadyCommand.create(streamServer.localPort), null)
            var opened: Intent? = null
            assertTrue("the viewfinder page did not open", waitFor {
                opened = shadowOf(StartFlow.application()).nextStartedActivity
                opened != null
            })
            assertEquals(AssistPreviewClientActivity::class.java.name, opened!!.component?.className)
            assertEquals("127.0.0.1", opened!!.getStringExtra("device_address"))
            assertEquals(streamServer.localPort, opened!!.getIntExtra("tag_stream_port", 0))
            val viewfinder = Robolectric.buildActivity(AssistPreviewClientActivity::class.java, opened).setup().get()
            StartFlow.idle()
            val shutter = viewfinder.findViewById<View>(R.id.btn_shutter)
            assertNotNull("the viewfinder has no shutter", shutter)

            // A tap on the viewfinder's shutter asks the host camera (the peer) for a picture.
            shadowOf(StartFlow.application()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
            peer.received.clear()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            val t = SystemClock.uptimeMillis()
            shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shutter.width / 2f, shutter.height / 2f, 0))
            shutter.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, shutter.width / 2f, shutter.height / 2f, 0))
            var capture: CaptureCommand? = null
            assertTrue("the host got no capture command: ${peer.received}", waitFor {
                capture = peer.received.map { CommandAnalysis.getCommand(it, "127.0.0.1") }.filterIsInstance<CaptureCommand>().firstOrNull()
                capture != null
            })
            assertEquals(3, capture!!.extraInfo.countDown)

            // The host takes it and sends the picture to the viewfinder's file port; the
            // viewfinder keeps it in the album.
            session.sendCommand(CaptureActionRelyCommand.create(1, true, 3), null)
            val shot = File(StartFlow.application().cacheDir, "host_shot.jpg")
            FileOutputStream(shot).use {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            FileFacade.sendFile("127.0.0.1", accept.extraInfo.filePort, shot.path, Gson().toJson(TransFileExtraInfo.create(1, "shot-1")))
            assertTrue("the picture did not reach the album", waitFor {
                shadowOf(StartFlow.application().contentResolver).insertStatements.any { it.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)?.startsWith("beauty_assist_") == true }
            })

            // The viewfinder's preview surface comes up (as the system's renderer would hand it
            // over) and the viewfinder pulls the host's stream into its decoder.
            val preview = viewfinder.findViewById<TextureView>(R.id.assist_camera_preview)
            preview.surfaceTextureListener!!.onSurfaceTextureAvailable(SurfaceTexture(0), 720, 1280)
            streamServer.accept().use { host ->
                val out = DataOutputStream(host.getOutputStream())
                val frames = (1..3).map { n -> ByteArray(1000 * n) { (it * n).toByte() } }
                frames.forEachIndexed { i, frame -> sendFrame(out, frame, i * 100_000L) }
                assertTrue("the viewfinder decoded ${decoded.size} of 3 frames", waitFor { decoded.size >= 3 })
                assertEquals(frames.map { it.toList() }, decoded.take(3).map { it.toList() })
                val tip = viewfinder.findViewById<View>(R.id.tip_toast)
                assertEquals("the tip shows while the frames come", View.GONE, tip.visibility)

                // The host's frames stop: the viewfinder tells the user; the next frame hides it again.
                assertTrue("no tip when the frames stopped", waitFor { tip.visibility == View.VISIBLE })
                sendFrame(out, ByteArray(500) { 7 }, 400_000L)
                assertTrue("the tip stays after the frames came back", waitFor { tip.visibility == View.GONE })
                assertTrue("the fourth frame was not decoded", waitFor { decoded.size >= 4 })
            }
        } finally {
            session.close()
            streamServer.close()
        }
    }

    /** One encoded frame as the host's stream encoder writes it: lengths, meta JSON, the frame. */
    private fun sendFrame(out: DataOutputStream, frame: ByteArray, timeUs: Long) {
        val meta = "{\"keyFrame\":true,\"timestamp\":$timeUs}".toByteArray()
        out.writeInt(8 + meta.size + frame.size)
        out.writeInt(meta.size)
        out.write(meta)
        out.write(frame)
        out.flush()
    }

    private fun waitFor(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            StartFlow.idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** A finger down and up on the button; its release animation's end is the click. */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val animation = view.animation
        if (animation != null) {
            val t = Transformation()
            animation.getTransformation(now, t)
            animation.getTransformation(now + animation.duration + 1000, t)
        }
        StartFlow.idle()
    }
}
