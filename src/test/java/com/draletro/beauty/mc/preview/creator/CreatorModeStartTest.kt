package com.draletro.beauty.mc.preview.creator

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.draletro.beauty.decorate.FragmentDecorateVideo
import com.draletro.beauty.mc.preview.control.BaseCameraApiController
import com.draletro.beauty.mc.preview.decorate.DecorateVideoInfo
import com.draletro.beauty.mc.preview.page.main.MainCameraFragment
import com.draletro.beauty.mc.preview.shutter.module.ShutterButton
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.uiwidget.widget.ConfirmDialog
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo
import com.lemon.faceu.common.creatorstyle.StylePackageDb
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel
import com.lorsavia.lite.creator.fragment.PanelHostFragment
import com.lorsavia.liteinternational.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * Creator mode from the start. The main activity's route child "creator" (handed to
 * UlikeMainPage.routeToCreator) opens CreatorOperationFragment over the camera with its panel host;
 * a mistyped route child opens nothing. The creator's 3:4 preview differs from the camera page's
 * 9:16, so its style engine starts once the engine shows the first frame at 3:4 (the core env
 * chain): the camera and model-image style engines run on the engine stand-in and the page takes
 * touches. With no layer made, back leaves creator mode without an export, and the camera page takes
 * its slides again. Holding the creator's shutter records a clip through the camera stand-in, and
 * the video page opens on it over creator mode; a press too short for a clip ends in the
 * record-failed tip. A style left unfinished by an earlier run (kept in the style package storage)
 * is offered again by the camera page; confirming opens creator mode on it, turning it down marks
 * it so.
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CreatorModeStartTest {

    /**
     * The click throttle's last click is static: one left by another case's clock would drop the route's open. So
     * is the style engine's ready mark, which a case that ends in creator mode leaves set: the next creator would
     * resume an engine that is gone instead of starting one.
     */
    @Before
    fun clearStatics() {
        StartFlow.clearClickThrottle()
        StyleModel.isReady = false
    }

    /** The page of a case stays registered on the event bus (a static) until its activity stops: a later case's open would reach it first. */
    @After
    fun leaveApp() {
        StartFlow.leaveApp()
    }

    @Test
    fun creatorModeOpensFromTheRoute() {
        StartFlow.application().getSharedPreferences("data", 4).edit().putInt("user_state", 1).commit()
        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        // A mistyped route child is passed over: the camera page stays as it is.
        route(activity, "creators")
        assertNull(waitFor(3_000) { creatorFragment(activity) })
        route(activity, "creator")
        val creator = waitFor { creatorFragment(activity)?.takeIf { it.view != null } } as CreatorOperationFragment?
        assertNotNull("creator mode is shown", creator)
        // Its panel host stands in the creator's panel container.
        assertTrue(creator!!.childFragmentManager.fragments.any { it is PanelHostFragment && it.isAdded })

        // The style engines start on the recorder's engine; the click mask goes once the layers are read.
        val mask = creator.requireView().findViewById<View>(R.id.view_click_mask)
        assertNotNull("the style engine starts", waitFor { true.takeIf { StyleEngineManager.isEnabled() && mask.visibility == View.GONE } })
        assertTrue(StyleEngineManager.hasService(ComponentScene.CAMERA_SCENE))
        assertTrue(StyleEngineManager.hasService(ComponentScene.MODEL_IMAGE_SCENE))

        // No layer made: back leaves creator mode and the camera page is back.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertNotNull("creator mode closes", waitFor { true.takeIf { creatorFragment(activity) == null } })
        assertFalse(StyleEngineManager.isEnabled())
    }

    @Test
    fun theCameraPageTakesSlidesAgainAfterCreatorMode() {
        StartFlow.application().getSharedPreferences("data", 4).edit().putInt("user_state", 1).commit()
        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        route(activity, "creator")
        val creator = waitFor { creatorFragment(activity)?.takeIf { it.view != null } }!!
        val mask = creator.requireView().findViewById<View>(R.id.view_click_mask)
        assertNotNull(waitFor { true.takeIf { StyleEngineManager.isEnabled() && mask.visibility == View.GONE } })
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertNotNull("creator mode closes", waitFor { true.takeIf { creatorFragment(activity) == null } })
        val page = activity.supportFragmentManager.fragments.filterIsInstance<MainCameraFragment>().single()
        assertTrue((page.mcController.cameraApiController as BaseCameraApiController).isSlideEnabled)
    }

    @Test
    fun holdingTheCreatorShutterRecordsAClipThatTheVideoPageOpens() {
        StartFlow.application().getSharedPreferences("data", 4).edit().putInt("user_state", 1).commit()
        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        shadowOf(StartFlow.application()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        route(activity, "creator")
        val creator = waitFor { creatorFragment(activity)?.takeIf { it.view != null } } as CreatorOperationFragment
        assertNotNull("the style engine starts", waitFor { true.takeIf { StyleEngineManager.isEnabled() } })
        // The creator's own shutter (its layout's, not the camera page's behind it), once it takes presses.
        val shutter = creator.requireView().findViewById<ShutterButton>(R.id.btn_shutter)
        assertNotNull("the shutter takes presses", waitFor { true.takeIf { shutter.isUpClickable } })

        // Too short for a clip (the recorder keeps nothing under 800 ms): the record-failed tip, no page.
        hold(shutter, 600)
        assertNotNull(waitFor { true.takeIf { ShadowToast.showedToast(activity.getString(R.string.str_record_failed)) } })
        assertNull(videoPage(creator))

        idle(1000)
        hold(shutter, 2500)
        val page = waitFor { videoPage(creator)?.takeIf { it.view != null } }
        assertNotNull("the video page opens over creator mode", page)
        val info = page!!.requireArguments().getParcelable<DecorateVideoInfo>("video_info")!!
        assertTrue("the recorded clip is a file", File(info.videoPath).length() > 0)
        assertTrue("the clip lasts the hold: ${info.durationMills}", info.durationMills in 2000..2600)
    }

    @Test
    fun anUnfinishedStyleIsOfferedAgainAndOpensInCreatorMode() {
        StartFlow.application().getSharedPreferences("data", 4).edit().putInt("user_state", 1).commit()
        // Styles left by earlier creator runs: an older unfinished one, a published one edited last, the newest
        // unfinished one (state 5) and one the user turned down before (state 4).
        val db = FuCore.getCore().stylePackageEditStorage as StylePackageDb
        listOf(
            StyleEditPackageInfo("style_older", 1, "Older", editLastTimestamp = 1_000L, localResourceId = 11L),
            StyleEditPackageInfo("style_published", 3, "Published", editLastTimestamp = 4_000L, localResourceId = 12L),
            StyleEditPackageInfo("style_sunset", 5, "Sunset", editLastTimestamp = 3_000L, localResourceId = 13L),
            StyleEditPackageInfo("style_declined", 4, "Declined", editLastTimestamp = 5_000L, localResourceId = 14L)
        ).forEach { assertTrue(db.savePackage(it.apply { markAllDirty() })) }

        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        // The camera page offers the newest unfinished style again.
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.takeIf { it.isShowing } }
        assertNotNull("the camera page offers the unfinished style", dialog)
        assertEquals(activity.getString(R.string.creator_reloader_draft), dialog!!.contentView.text.toString())
        dialog.findViewById<View>(R.id.btn_confirm_dialog_ok).performClick()

        val creator = waitFor { creatorFragment(activity)?.takeIf { it.view != null } } as CreatorOperationFragment?
        assertNotNull("creator mode opens on the style", creator)
        assertEquals("style_sunset", creator!!.requireArguments().getString("project_path"))
        val mask = creator.requireView().findViewById<View>(R.id.view_click_mask)
        assertNotNull("the style engine starts", waitFor { true.takeIf { StyleEngineManager.isEnabled() && mask.visibility == View.GONE } })
        val project = creator.getStyleController()
        assertEquals("style_sunset", project.getStyleId())
        assertEquals("Sunset", project.getStyleName())
        assertEquals(13L, project.getStyleParam().localResourceId)

        // It has no layer yet: back leaves creator mode without an export, and the style stays offered.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertNotNull("creator mode closes", waitFor { true.takeIf { creatorFragment(activity) == null } })
        assertEquals(5, db.queryPackage("style_sunset")?.getStylePackageState())

        // The next run offers it again; turned down, it is marked so (state 4) and offered no more.
        StartFlow.leaveApp()
        StartFlow.cameraOn(StartFlow.launch {})
        val again = waitFor { (ShadowDialog.getLatestDialog() as? ConfirmDialog)?.takeIf { it !== dialog && it.isShowing } }
        assertNotNull("the style is offered again", again)
        again!!.findViewById<View>(R.id.btn_confirm_dialog_cancel).performClick()
        assertNotNull("the style is marked turned down", waitFor { true.takeIf { db.queryPackage("style_sunset")?.getStylePackageState() == 4 } })
        assertFalse(again.isShowing)
    }

    private fun videoPage(creator: CreatorOperationFragment): FragmentDecorateVideo? =
        creator.childFragmentManager.fragments.filterIsInstance<FragmentDecorateVideo>().firstOrNull()

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Holds the view for ms (a press over 300 ms records), then lets go. */
    private fun hold(view: View, ms: Long) {
        fun touch(action: Int) {
            val t = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, view.width / 2f, view.height / 2f, 0))
        }
        touch(MotionEvent.ACTION_DOWN)
        idle(ms)
        touch(MotionEvent.ACTION_UP)
    }

    private fun route(activity: FragmentActivity, child: String) {
        val intent = Intent(activity, activity.javaClass).putExtra("key_route_child", child)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, intent)
    }

    private fun creatorFragment(activity: FragmentActivity): Fragment? {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments).firstOrNull { it is CreatorOperationFragment }
    }

    private fun <T> waitFor(millis: Long = 60_000, get: () -> T?): T? {
        val deadline = System.currentTimeMillis() + millis
        var value = get()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value = get()
        }
        return value
    }
}
