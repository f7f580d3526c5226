package com.draletro.beauty.mc.preview.creator

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.platform.app.InstrumentationRegistry
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import java.time.Duration

/**
 * Job 15: creator mode from the start. The main activity's route child "creator" (the route the
 * camera page hands to UlikeMainPage.routeToCreator) opens CreatorOperationFragment over the camera.
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CreatorModeStartTest {

    @Test
    fun creatorModeOpensFromTheRoute() {
        StartFlow.application().getSharedPreferences("data", 4).edit().putInt("user_state", 1).commit()
        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        val route = Intent(activity, activity.javaClass).putExtra("key_route_child", "creator")
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, route)
        val creator = waitFor { creatorFragment(activity)?.takeIf { it.view != null } }
        assertNotNull("creator mode is shown", creator)
        StartFlow.describe(activity).forEach { println("VIEW $it") }
    }

    private fun creatorFragment(activity: FragmentActivity): Fragment? {
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments).firstOrNull { it is CreatorOperationFragment }
    }

    private fun <T> waitFor(get: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 20_000
        var value = get()
        while (value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value = get()
        }
        return value
    }
}
