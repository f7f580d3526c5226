package com.draletro.beauty.shootsamecamera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.draletro.beauty.decorate.FragmentDecorateVideo
import com.draletro.beauty.login.LoadingPageActivity
import com.draletro.beauty.mc.preview.decorate.DecorateVideoInfo
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyFilterFragment
import com.draletro.beauty.shootsamecamera.controller.ShootSameCameraPresenter
import com.draletro.beauty.shootsamecamera.di.ShootSamePage
import com.draletro.beauty.shootsamecamera.shutter.ShootSameShutterButton
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import com.draletro.beauty.start.TestServers
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import servers.style.StyleServer
import java.io.File
import java.time.Duration

/**
 * From the start: the "style/shotsame" link the system opens goes through the main page's
 * route and the style pages' entry to the shoot-same camera, which asks the style feed (the
 * remote setting's data url, here the style server) for the link's tab; its shutter takes a picture that
 * opens the decorate page in shoot-same mode; the back key closes an open panel, and with none
 * open leaves the page. A style link naming no style page (a mistyped link)
 * opens no camera. The page's controls reach their handlers: the album button asks for the
 * storage permission, then opens the gallery for shoot same; the switch button turns the camera;
 * on long video the volume key starts and stops a recording on the front camera; holding the
 * shutter records a video until it is let go, then the video decorate page opens it, and back
 * leaves that page with no question (nothing was added to the clip); the close button leaves the
 * page. The link opens a new page each time it is followed. (One case: AppCreateInitTask sets
 * FuCore up once a process, so in a second case in the same JVM the route starts the style pages on
 * the first case's application.)
 */
@RunWith(StartRunner::class)
class ShootSameStartTest {

    /** Opens the link as the system does and follows the activities it starts. */
    private fun open(link: String): List<Activity> {
        // Robolectric keeps every started intent in one queue, also those a page started for a
        // result (the gallery): drop them, so only this link's activities are followed.
        while (shadowOf(StartFlow.application()).nextStartedActivity != null) { }
        val opened = ArrayList<Activity>()
        var current: Activity = Robolectric.buildActivity(LoadingPageActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        PanelFlow.settle()
        for (step in 0 until 4) {
            val next = shadowOf(current).nextStartedActivity ?: break
            val name = next.component?.className
                ?: StartFlow.application().packageManager.resolveActivity(next, 0)?.activityInfo?.name ?: break
            @Suppress("UNCHECKED_CAST")
            current = Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, next).setup().get()
            opened += current
            // The loading page runs the link's target a second after the main page starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            PanelFlow.settle()
        }
        PanelFlow.settle()
        return opened
    }

    private fun press(view: View, at: Long) {
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
    }

    private fun back(activity: Activity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // Past the page's click throttle, so the next key counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        PanelFlow.settle()
    }

    /** The volume key as the system hands it to the page, pressed and released. */
    private fun volume(activity: Activity) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        PanelFlow.settle()
    }

    @Test
    fun theShootSameLinkOpensTheCameraWhoseShutterReachesTheDecoratePage() {
        // The remote settings of an earlier session, as the settings service stored them.
        StartFlow.application().getSharedPreferences("online_settings", 0).edit()
            .putString("takesame_slide_datasource", JSONObject().put("data_url", server.url() + StyleServer.PATH).toString()).commit()
        StartFlow.launch {}
        PanelFlow.settle()
        // A mistyped style link: the route names it the style home page, which is no page here.
        val mistyped = open("ulikeabroad://style/shotsome?effect_id=7001")
        assertEquals(listOf("MainActivity", "StyleOpenActivity"), mistyped.map { it.javaClass.simpleName })
        assertTrue(mistyped.last().isFinishing)

        val opened = open("ulikeabroad://style/shotsame?effect_id=7001&tab_id=10004&page_type=looks&transfer_gid=12")
        assertEquals("the style pages' entry opens the shoot-same camera",
            listOf("MainActivity", "StyleOpenActivity", "ShootSameCameraActivity"), opened.map { it.javaClass.simpleName })
        val page = opened.last() as ShootSameCameraActivity
        val ui = page.supportFragmentManager.fragments.filterIsInstance<ShootSameUiFragment>().single()
        assertTrue(ui.isVisibleState)
        // The link's parameters reach the page.
        assertEquals("7001", ui.requireArguments().getBundle("shoot_same_deeplink_bundle")?.getString("effect_id"))

        // The style strip asks the feed for the link's tab, from its first item on.
        StartFlow.waitFor("the style list request") { server.requests().isNotEmpty() }
        val asked = server.requests().first()
        assertEquals("10004", asked.getString("id"))
        assertEquals(0, asked.getInt("cursor"))
        assertEquals(20, asked.getInt("count"))

        StartFlow.cameraOn(page)
        // The back key, as the system hands it to the page, closes the open beauty panel; the page stays.
        PanelFlow.tap(page.findViewById(R.id.btn_beauty_entrance))
        fun list() = PanelFlow.fragments(page).filterIsInstance<BeautyFilterFragment>()
            .flatMap { PanelFlow.views(it.requireView()).filter { v -> v is RecyclerView && v.isShown }.toList() }
        StartFlow.waitFor("the beauty panel's list") { list().isNotEmpty() }
        back(page)
        assertTrue("the back key closes the panel", list().isEmpty())
        assertFalse(page.isFinishing)

        // The album button: without the storage permission it asks for it and opens nothing; with
        // it, the gallery opens for a shoot-same import.
        PanelFlow.tap(page.findViewById(R.id.btn_album_import))
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(page).nextStartedActivityForResult?.intent?.action)
        assertEquals(null, shadowOf(page).nextStartedActivityForResult)
        shadowOf(StartFlow.application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PanelFlow.tap(page.findViewById(R.id.btn_album_import))
        val gallery = shadowOf(page).nextStartedActivityForResult
        assertEquals("com.draletro.beauty.gallery.ui.GalleryEntryUI", gallery?.intent?.component?.className)
        assertEquals("style_store_shoot_same_enter_gallery_page", gallery!!.intent.getStringExtra("enter_page"))

        StartFlow.clearClickThrottle()
        val shutter = page.findViewById<ShootSameShutterButton>(R.id.btn_shutter)
        press(shutter, SystemClock.uptimeMillis())

        var decorate: List<FragmentDecoratePicture> = emptyList()
        StartFlow.waitFor("the decorate page") {
            decorate = PanelFlow.fragments(page).filterIsInstance<FragmentDecoratePicture>()
            decorate.any { it.view != null }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        decorate = PanelFlow.fragments(page).filterIsInstance<FragmentDecoratePicture>()
        assertEquals(1, decorate.size)
        val args = decorate.single().arguments
        assertNotNull(args)
        assertEquals("the decorate page opens in shoot-same mode", 2, args!!.getInt("mode"))

        // Back closes the decorate page, then, with no panel open, leaves the shoot-same page.
        back(page)
        StartFlow.waitFor("the decorate page closed by the back key") { PanelFlow.fragments(page).none { it is FragmentDecoratePicture } }
        assertFalse(page.isFinishing)

        // The switch button turns the camera to its back, and again to its front.
        val camera = (ui.mcController as ShootSamePage).cameraApiController as ShootSameCameraPresenter
        assertTrue("the page opens on the front camera", camera.isFrontCamera)
        PanelFlow.tap(page.findViewById(R.id.shoot_same_btn_switch_camera))
        assertFalse("the switch button turns the camera", camera.isFrontCamera)
        PanelFlow.tap(page.findViewById(R.id.shoot_same_btn_switch_camera))
        assertTrue(camera.isFrontCamera)

        // Long video on the camera type bar: on the front camera the volume key starts a
        // recording, and a second press stops it.
        shadowOf(StartFlow.application()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val longVideo = page.getString(R.string.str_long_video)
        PanelFlow.views(page.window.decorView).filterIsInstance<TextView>().first { it.text.toString() == longVideo }.performClick()
        PanelFlow.settle()
        assertTrue((ui.mcController as ShootSamePage).cameraTypeController.isLongVideoType())
        assertTrue(camera.isFrontCamera)
        volume(page)
        assertTrue("the volume key starts a recording", camera.isRecording)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        volume(page)
        assertFalse("a second press stops it", camera.isRecording)

        back(page)
        assertTrue("with no panel open the back key leaves the page", page.isFinishing)

        // The close button on the camera bar of the page the link opens again leaves that page too.
        fun reopen() = open("ulikeabroad://style/shotsame?effect_id=7002&tab_id=10004").last() as ShootSameCameraActivity
        val closing = reopen()
        StartFlow.cameraOn(closing)
        assertFalse(closing.isFinishing)
        PanelFlow.tap(closing.findViewById(R.id.btn_close))
        assertTrue("the close button leaves the page", closing.isFinishing)

        // On a third page, on the shooting type: holding the shutter records a video, and on
        // release the video decorate page opens on the clip.
        val recording = reopen()
        StartFlow.cameraOn(recording)
        val shot = recording.getString(R.string.str_shot)
        PanelFlow.views(recording.window.decorView).filterIsInstance<TextView>().firstOrNull { it.text.toString() == shot }?.performClick()
        PanelFlow.settle()
        val recordingUi = recording.supportFragmentManager.fragments.filterIsInstance<ShootSameUiFragment>().single()
        assertFalse((recordingUi.mcController as ShootSamePage).cameraTypeController.isLongVideoType())
        val held = recording.findViewById<ShootSameShutterButton>(R.id.btn_shutter)
        val down = SystemClock.uptimeMillis()
        held.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, held.width / 2f, held.height / 2f, 0))
        // The looper moves its clock before it runs what is due: the hold passes in two steps, so
        // the recording starts 300 ms in, as on a device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        val recordingCamera = (recordingUi.mcController as ShootSamePage).cameraApiController as ShootSameCameraPresenter
        assertTrue("holding the shutter records", recordingCamera.isRecording)
        held.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, held.width / 2f, held.height / 2f, 0))
        assertFalse("letting go stops the recording", recordingCamera.isRecording)
        StartFlow.waitFor("the video decorate page") { PanelFlow.fragments(recording).any { it is FragmentDecorateVideo && it.view != null } }
        val video = PanelFlow.fragments(recording).filterIsInstance<FragmentDecorateVideo>().single()
            .requireArguments().getParcelable<DecorateVideoInfo>("video_info")
        assertTrue("the recorded clip is a file", File(video!!.videoPath).isFile)
        // Nothing was drawn or written on the clip: back closes the video decorate page, asking nothing.
        back(recording)
        StartFlow.waitFor("the video decorate page closed by the back key") { PanelFlow.fragments(recording).none { it is FragmentDecorateVideo } }
        assertFalse(recording.isFinishing)

        // A link that names no tab: the style strip asks the feed for the default tab.
        val before = server.requests().size
        open("ulikeabroad://style/shotsame?effect_id=7003")
        StartFlow.waitFor("the style list request of a link without a tab") { server.requests().size > before }
        assertEquals("10004", server.requests().last().getString("id"))
    }

    companion object {
        private lateinit var server: StyleServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StyleServer(TestServers.resource("/com/draletro/beauty/shootsamecamera/style"))
            server.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }
}
