package com.draletro.beauty.assist

import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.Transformation
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.assist.command.AcceptCommand
import com.draletro.beauty.assist.command.CommandAnalysis
import com.draletro.beauty.assist.command.InviteCommand
import com.draletro.beauty.assist.command.ReadyCommand
import org.robolectric.shadows.ShadowToast
import com.draletro.beauty.assist.fragment.DeviceConnectFragment
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import com.xt.libcaptureassist.command.CommandSession
import com.xt.libcaptureassist.command.CommandTransferFacade
import com.xt.libcaptureassist.command.SocketCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.annotation.ConscryptMode
import com.draletro.beauty.start.TestServers
import com.draletro.beauty.settings.ttsettings.module.CaptureAssistEntity
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import java.io.File
import java.nio.file.Files
import org.junit.runner.RunWith
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference

/**
 * Two-phone assist with this app as the host camera: the assist button opens the device page,
 * which finds a second phone announcing itself on the discovery port (over loopback); a tap on
 * that phone's row (a stray datagram on the port is passed over) invites it over its command port; its acceptance links the two, the page
 * closes, the app becomes the main camera and tells the second phone the port its preview
 * stream is served on (encoded as the served assist settings say).
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class AssistHostStartTest {

    private class Peer : SocketCallback {
        val received = CopyOnWriteArrayList<String>()
        override fun onCommandReceived(receivedCommand: String, ip: String) {
            received.add(receivedCommand)
        }

        override fun onClose() {
        }
    }

    @Test
    fun theHostFindsInvitesAndStreamsToASecondPhone() {
        // The phone has an HEVC encoder (the host's preview stream encodes with it) and an H.264
        // encoder with a YUV420 semi-planar input (assist shows only then).
        ShadowMediaCodecList.addCodec(
            MediaCodecInfoBuilder.newBuilder()
                .setName("test.hevc.encoder")
                .setIsEncoder(true)
                .setCapabilities(
                    MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_HEVC) })
                        .setIsEncoder(true)
                        .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                            profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain
                            level = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel41
                        }))
                        .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar))
                        .build()
                )
                .build()
        )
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
        val main = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(main)
        StartFlow.waitFor("the served assist settings") { SettingsFacade.getInstance().getEntity(CaptureAssistEntity::class.java) != null }
        tap(main.findViewById(R.id.btn_assist_camera))
        StartFlow.waitFor("the app to listen for a partner") { CommandTransferFacade.serverBound }
        val page = main.supportFragmentManager.fragments.filterIsInstance<DeviceConnectFragment>().single()
        val list = page.requireView().findViewById<RecyclerView>(R.id.device_list_view)
        assertEquals("searching first", View.GONE, list.visibility)

        // The second phone listens for commands and announces itself where the app discovers.
        val commands = ServerSocket(0, 5, InetAddress.getLoopbackAddress())
        val accepted = AtomicReference<Socket>()
        Thread { runCatching { accepted.set(commands.accept()) } }.start()
        val announce = """{"name":"Second phone","platform":2,"deviceID":"peer-device-9","commandPort":${commands.localPort},"userID":""}"""
        val udp = DatagramSocket()
        try {
            // A datagram that is no announcement is passed over.
            "hello".toByteArray().let { udp.send(DatagramPacket(it, it.size, InetAddress.getLoopbackAddress(), 9999)) }
            StartFlow.waitFor("the second phone in the device list") {
                val bytes = announce.toByteArray()
                udp.send(DatagramPacket(bytes, bytes.size, InetAddress.getLoopbackAddress(), 9999))
                list.visibility == View.VISIBLE && (list.adapter?.itemCount ?: 0) == 1
            }
            StartFlow.laidOut(list)
            list.getChildAt(0).findViewById<View>(R.id.device_item).performClick()

            StartFlow.waitFor("the app to connect to the second phone") { accepted.get() != null }
            val peer = Peer()
            val session = CommandSession(accepted.get(), peer) {}
            try {
                StartFlow.waitFor("an invitation") { peer.received.isNotEmpty() }
                val invite = CommandAnalysis.getCommand(peer.received[0], "127.0.0.1")
                assertTrue("not an invitation: ${peer.received[0]}", invite is InviteCommand)
                session.sendCommand(AcceptCommand.create(1080, 1920, 0), null)
                StartFlow.waitFor("the device page to close") { !page.isAdded }
                StartFlow.waitFor("the host's stream port") {
                    peer.received.any { CommandAnalysis.getCommand(it, "127.0.0.1") is ReadyCommand }
                }
                assertEquals(StartFlow.application().getString(R.string.assist_camera_your_are_main), ShadowToast.getTextOfLatestToast())
            } finally {
                session.close()
            }
        } finally {
            udp.close()
            commands.close()
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The served assist settings: the host's stream encodes YUV420 semi-planar frames.
            val data = Files.createTempDirectory("assist").toFile()
            File(data, "app.json").writeText(
                """{"beauty_me_remote_entrance_config": {"enable_remote_entrance": true, "color_format": 21, "key_color_format": 21}}"""
            )
            TestServers.settings(data)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServers.stopAll()
    }

    /** A finger down and up on the button; its release animation's end is the click. */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        view.animation?.let {
            val t = Transformation()
            it.getTransformation(now, t)
            it.getTransformation(now + it.duration + 1000, t)
        }
        StartFlow.idle()
    }
}
