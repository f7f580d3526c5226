package com.draletro.beauty.assist

import android.Manifest
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.graphics.BitmapFactory
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.assist.command.AcceptCommand
import com.draletro.beauty.assist.command.CaptureCommand
import com.draletro.beauty.assist.command.CommandAnalysis
import com.draletro.beauty.assist.command.InviteCommand
import com.draletro.beauty.assist.command.ReadyCommand
import com.draletro.beauty.assist.data.AssistContentItem
import com.draletro.beauty.assist.data.DiscoverMsgEntity
import com.draletro.beauty.assist.fragment.AssistDetailPageFragment
import com.draletro.beauty.assist.fragment.DeviceConnectFragment
import com.bytedance.corecamera.camera.basic.PureCameraFragment
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import com.xt.libcaptureassist.command.CommandSession
import com.xt.libcaptureassist.command.SocketCallback
import com.xt.libcaptureassist.devicelink.BroadcastDeviceLink
import com.xt.libcaptureassist.devicelink.DeviceLinkClient
import com.xt.libcaptureassist.file.FileFacade
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowToast
import android.os.Looper
import java.io.File
import java.time.Duration
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.io.DataInputStream
import kotlin.concurrent.thread
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Two-phone assist with this app as the host camera: a second phone (the viewfinder, played here
 * over com/xt's own discovery broadcast, command session and file receiver on loopback) announces
 * itself; the user picks it in the assist sheet's device list; the app connects to its command
 * port and invites it; on its acceptance the camera page becomes the main camera and tells the
 * viewfinder its stream port. The viewfinder's capture commands (and once a command of a kind the
 * app does not know) make the camera take pictures that come back to the viewfinder's file port;
 * the album button then opens the session's pictures (before any picture it only says so). The
 * viewfinder also takes the stream port's preview frames.
 */
@RunWith(StartRunner::class)
class AssistHostStartTest {

    private class Viewfinder : SocketCallback {
        val received = CopyOnWriteArrayList<String>()
        override fun onCommandReceived(receivedCommand: String, ip: String) {
            received.add(receivedCommand)
        }

        override fun onClose() {
        }
    }

    private class FileReceiver : FileFacade.FileListener {
        @Volatile var port = 0
        val files = CopyOnWriteArrayList<String>()
        override fun onPortBound(port: Int) {
            this.port = port
        }

        override fun onFileReceived(filePath: String, commandJsonString: String) {
            files.add(filePath)
        }

        override fun onFailure(errorMsg: String) {
        }
    }

    /** The system's media store as far as the album needs it: an inserted picture is a file at its album path. */
    class Album : ContentProvider() {
        private val files = mutableMapOf<Uri, File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val dir = File(Constants.storageRoot, values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            val item = ContentUris.withAppendedId(uri, files.size + 1L)
            files[item] = File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            return item
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            val file = files.getValue(uri).apply { parentFile!!.mkdirs() }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
        }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
    }

    /** The viewfinder phone's announcement, sent where this machine's broadcast would reach: loopback. */
    private class LoopbackAnnouncer(context: Context, port: Int) : BroadcastDeviceLink(context, "", port) {
        override fun getLocalBroadcastIp(): List<String> = listOf(InetAddress.getLoopbackAddress().hostAddress)
    }

    @Test
    fun viewfinderPhoneControlsThisCameraOverLoopback() {
        // The phone has H.264 and HEVC encoders with a YUV420 semi-planar input (assist shows only
        // then; the preview is pushed in HEVC), each passing its frames through. HEVC is listed
        // first: Robolectric names no codec, so an encoder's own info is the list's first one.
        for (type in listOf(MediaFormat.MIMETYPE_VIDEO_HEVC, MediaFormat.MIMETYPE_VIDEO_AVC)) {
            ShadowMediaCodecList.addCodec(
                MediaCodecInfoBuilder.newBuilder()
                    .setName("test.$type.encoder")
                    .setIsEncoder(true)
                    .setCapabilities(
                        MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                            .setMediaFormat(MediaFormat().apply { setString(MediaFormat.KEY_MIME, type) })
                            .setIsEncoder(true)
                            .setColorFormats(intArrayOf(MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar))
                            .setProfileLevels(arrayOf(MediaCodecInfo.CodecProfileLevel().apply {
                                profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain
                                level = MediaCodecInfo.CodecProfileLevel.HEVCMainTierLevel41
                            }))
                            .build()
                    )
                    .build()
            )
            ShadowMediaCodec.addEncoder(type, ShadowMediaCodec.CodecConfig(720 * 1280 * 3 / 2, 720 * 1280 * 3 / 2) { input, output -> output.put(input) })
        }
        val main = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(main)
        shadowOf(StartFlow.application()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        Robolectric.setupContentProvider(Album::class.java, MediaStore.AUTHORITY)

        // Both phones' discovery port: a free one, so another run on this machine is not heard.
        val discoveryPort = DatagramSocket(0).use { it.localPort }
        DeviceLinkClient.setBroadcastConfig(_broadcastPort = discoveryPort, permissionRequest = object : DeviceLinkClient.PermissionRequest {})

        // The viewfinder phone: its command port, its file port, and its announcement.
        val commandServer = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        val files = FileReceiver()
        FileFacade.accept(File(StartFlow.application().cacheDir, "viewfinder").path, files)
        StartFlow.waitFor("the viewfinder's file port") { files.port > 0 }
        val announcer = LoopbackAnnouncer(StartFlow.application(), discoveryPort)
        announcer.dispatch(DiscoverMsgEntity.create("Viewfinder phone", deviceId = "viewfinder-3", commandPort = commandServer.localPort, userID = ""))
        var session: CommandSession? = null
        var streamSocket: Socket? = null
        val viewfinder = Viewfinder()
        try {
            StartFlow.tap(main.findViewById(R.id.btn_assist_camera))
            var sheet: DeviceConnectFragment? = null
            StartFlow.waitFor("the assist sheet") {
                sheet = main.supportFragmentManager.fragments.filterIsInstance<DeviceConnectFragment>().firstOrNull()
                sheet?.view != null
            }
            var row: View? = null
            StartFlow.waitFor("the viewfinder phone in the device list") {
                val list = StartFlow.laidOut(sheet!!.deviceListView)
                row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull {
                    it.findViewById<TextView>(R.id.device_name)?.text == "Viewfinder phone"
                }
                row != null
            }
            freshClick()
            row!!.findViewById<View>(R.id.device_item).performClick()

            // The app connects to the viewfinder's command port and invites it.
            val socket = commandServer.accept()
            session = CommandSession(socket, viewfinder) {}
            StartFlow.waitFor("the invitation") { viewfinder.received.isNotEmpty() }
            val invite = CommandAnalysis.getCommand(viewfinder.received[0], "127.0.0.1")
            assertTrue("not an invitation: ${viewfinder.received[0]}", invite is InviteCommand)
            assertEquals(FuCore.getCore().deviceId, (invite as InviteCommand).extraInfo.deviceID)

            // The viewfinder accepts with its screen and file port; the app answers with its stream port.
            viewfinder.received.clear()
            session.sendCommand(AcceptCommand.create(720, 1280, files.port), null)
            var ready: ReadyCommand? = null
            StartFlow.waitFor("the stream port") {
                ready = viewfinder.received.map { CommandAnalysis.getCommand(it, "127.0.0.1") }.filterIsInstance<ReadyCommand>().firstOrNull()
                ready != null
            }
            assertTrue(ready!!.extraInfo.streamPort > 0)

            // The viewfinder takes the stream: the camera's preview comes as encoded frames, each the
            // size of the link's source (the size the engine renders at).
            val stream = Socket(InetAddress.getLoopbackAddress(), ready!!.extraInfo.streamPort)
            streamSocket = stream
            val frames = CopyOnWriteArrayList<Pair<String, Int>>()
            thread(isDaemon = true) {
                runCatching {
                    val input = DataInputStream(stream.getInputStream())
                    while (true) {
                        val total = input.readInt()
                        val meta = ByteArray(input.readInt()).also { input.readFully(it) }
                        input.skipBytes(total - 8 - meta.size)
                        frames.add(String(meta) to total - 8 - meta.size)
                    }
                }
            }
            StartFlow.waitFor("the preview stream's frames") { frames.size >= 2 }
            val source = CameraSessionManager.getEffectState()!!.currentSize.value!!
            assertTrue(frames.toString(), frames.all { it.first.contains("keyFrame") && it.second == source.width * source.height * 3 / 2 })
            StartFlow.waitFor("the assist sheet to close") { sheet!!.dialog?.isShowing != true }

            // Before any picture the album button only says there is nothing yet.
            shadowOf(main).nextStartedActivity
            freshClick()
            main.findViewById<View>(R.id.btn_open_gallery).performClick()
            StartFlow.idle()
            assertEquals(main.getString(R.string.assist_camera_detail_empty), ShadowToast.getTextOfLatestToast())
            assertEquals(null, shadowOf(main).nextStartedActivity)

            // A command of a kind the app does not know is passed over; two capture commands take two
            // pictures, once the camera, turned to its back facing by the link, shows its preview again.
            fun all(f: Fragment): Sequence<Fragment> = sequenceOf(f) + f.childFragmentManager.fragments.asSequence().flatMap { all(it) }
            val cameraPage = main.supportFragmentManager.fragments.asSequence().flatMap { all(it) }.filterIsInstance<PureCameraFragment>().first()
            StartFlow.waitFor("the camera ready after its turn") { cameraPage.isCameraReady() }
            session.sendCommand(mapOf("commandID" to 99, "minSupportVersion" to 1), null)
            session.sendCommand(CaptureCommand.create(0), null)
            StartFlow.waitFor("the first picture on the viewfinder") { files.files.size >= 1 }
            session.sendCommand(CaptureCommand.create(0), null)
            StartFlow.waitFor("the second picture on the viewfinder") { files.files.size >= 2 }
            files.files.forEach {
                val size = BitmapFactory.decodeFile(it)
                assertNotNull("not a picture: $it", size)
            }

            // A moment later the album button opens the session's pictures.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            freshClick()
            main.findViewById<View>(R.id.btn_open_gallery).performClick()
            StartFlow.idle()
            val detail = shadowOf(main).nextStartedActivity
            assertNotNull("the session's pictures did not open", detail)
            assertEquals(AssistDetailActivity::class.java.name, detail.component?.className)
            val pictures = detail.getParcelableArrayListExtra<AssistContentItem>("tag_detail")!!
            assertEquals("$pictures ${files.files}", 2, pictures.size)
            assertTrue(pictures.all { BitmapFactory.decodeFile(it.filePath) != null })
            val page = Robolectric.buildActivity(AssistDetailActivity::class.java, detail).setup().get()
            StartFlow.idle()
            assertNotNull("the pictures page shows no pictures", page.supportFragmentManager.fragments.filterIsInstance<AssistDetailPageFragment>().firstOrNull()?.view)
        } finally {
            announcer.onCreate()
            session?.close()
            streamSocket?.close()
            commandServer.close()
        }
    }

    /** Taps within the click throttle's window are dropped; each tap here is a new one. */
    private fun freshClick() {
        StartFlow.clearClickThrottle()
    }

}
