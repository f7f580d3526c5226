package com.draletro.beauty.shootsamecamera.shutter

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.file.DebugSwitch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShootSameShutterButtonTest {

    private var clicks = 0
    private lateinit var button: ShootSameShutterButton
    private var center = 0f

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        button = ShootSameShutterButton(app)
        button.setShutterNormalVideoEventListener(object : ShootSameShutterButton.ShutterNormalVideoListener {
            override fun onNormalPressStart() {}
            override fun onNormalPressEnd() {}
            override fun onNormalClick() { clicks++ }
            override fun isPressBlocked() = false
        })
        center = DebugSwitch.dipToPx(120f) / 2f
    }

    private fun touch(action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        button.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    /** Lets the press throttles (500 ms between presses) pass. */
    private fun waitBetweenPresses() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
    }

    @Test
    fun aQuickTapTakesAShotButAReleaseAfterADragDoesNot() {
        waitBetweenPresses()
        touch(MotionEvent.ACTION_DOWN, center, center)
        touch(MotionEvent.ACTION_UP, center, center)
        assertEquals(1, clicks)

        waitBetweenPresses()
        touch(MotionEvent.ACTION_DOWN, center, center)
        // Further than the touch slop: the finger scrolls the list, it does not press the shutter.
        touch(MotionEvent.ACTION_MOVE, center + DebugSwitch.dipToPx(20f), center)
        touch(MotionEvent.ACTION_UP, center + DebugSwitch.dipToPx(20f), center)
        assertEquals(1, clicks)

        waitBetweenPresses()
        touch(MotionEvent.ACTION_DOWN, center, center)
        // Within the slop a small wobble still counts as a tap.
        touch(MotionEvent.ACTION_MOVE, center + 1f, center)
        touch(MotionEvent.ACTION_UP, center + 1f, center)
        assertEquals(2, clicks)
    }
}
