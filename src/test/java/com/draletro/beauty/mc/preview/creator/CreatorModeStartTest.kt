package com.draletro.beauty.mc.preview.creator

import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lorsavia.lite.creator.fragment.PanelHostFragment
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

/**
 * Job 15: creator mode from the start. The main activity's route child "creator" (handed to
 * UlikeMainPage.routeToCreator) opens CreatorOperationFragment over the camera with its panel host;
 * a mistyped route child opens nothing. The creator's 3:4 preview differs from the camera page's
 * 9:16, so its style engine starts once the engine shows the first frame at 3:4 (the core env
 * chain): the camera and model-image style engines run on the engine stand-in and the page takes
 * touches. With no layer made, back leaves creator mode without an export.
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CreatorModeStartTest {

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
