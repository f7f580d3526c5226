package com.draletro.beauty.mc.preview.exposure

import android.Manifest
import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.ui.view.CameraFocusView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import com.ss.android.vesdk.TERecorder
import com.ss.android.vesdk.VERecorder
import com.ss.android.vesdk.camera.VECameraCapture
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Focus and exposure: a tap on the camera page's preview reaches the camera stand-in as its
 * focus (metering on the front camera) point and shows the focus ring there, and brings up the
 * exposure bar; a level picked on the bar changes the exposure the engine gives the frames and the
 * one kept for the camera.
 */
@RunWith(StartRunner::class)
class FocusExposureStartTest {

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun camera() = CameraSessionManager.getRecorder().currentCameraCapture as VECameraCapture

    private fun engine(): TERecorder =
        VERecorder::class.java.getDeclaredField("mRecorder").apply { isAccessible = true }
            .get(CameraSessionManager.getRecorder()) as TERecorder

    /** A finger down and up at a point of the window, as the screen delivers it. */
    private fun tapWindow(activity: FragmentActivity, x: Float, y: Float) {
        val root = activity.window.decorView
        val t = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle(400)
    }

    /** A tap on the exposure bar at a height of its own, once its last move has ended. */
    private fun tapBar(bar: View, y: Float) {
        val idle = bar.javaClass.getDeclaredField("idle").apply { isAccessible = true }
        StartFlow.waitFor("the exposure bar to settle") { idle.getBoolean(bar) }
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.width / 2f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, bar.width / 2f, y, 0))
        idle(400)
    }

    /** The view's fade runs to its end, as the screen's frames would run it. */
    private fun finishAnimation(view: View) {
        view.animation?.let {
            val t = android.view.animation.Transformation()
            val now = android.view.animation.AnimationUtils.currentAnimationTimeMillis()
            it.getTransformation(now, t)
            it.getTransformation(now + it.duration + 1000, t)
        }
        idle(100)
    }

    private fun ringShowing(ring: CameraFocusView) =
        CameraFocusView::class.java.getDeclaredField("showing").apply { isAccessible = true }.getBoolean(ring)

    @Test
    fun aTapFocusesAndTheExposureBarSetsTheExposure() {
        val activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        shadowOf(FuCore.getCore().context as Application).grantPermissions(Manifest.permission.CAMERA)
        idle(1000)

        val gestures = activity.findViewById<View>(R.id.rl_empty_background)
        val ring = activity.findViewById<CameraFocusView>(R.id.iv_focus_anim_view)
        val bar = activity.findViewById<View>(R.id.exposure_adjust_bar)
        assertFalse(ringShowing(ring))
        assertEquals("no exposure bar before a tap", View.INVISIBLE, bar.visibility)
        val at = IntArray(2).also { gestures.getLocationInWindow(it) }

        // Two taps on the preview, each a focus point of its own.
        val first = Pair(at[0] + gestures.width * 0.3f, at[1] + gestures.height * 0.3f)
        tapWindow(activity, first.first, first.second)
        val focus = camera().focusSettings
        assertNotNull("the tap reached the camera", focus)
        assertTrue("the front camera meters at the tap", focus!!.isNeedMetering)
        assertEquals(first.first - at[0], focus.x.toFloat(), 1f)
        assertEquals(first.second - at[1], focus.y.toFloat(), 1f)
        assertTrue("the focus ring shows", ringShowing(ring))
        finishAnimation(bar)
        assertEquals("the tap brings up the exposure bar", View.VISIBLE, bar.visibility)

        val second = Pair(at[0] + gestures.width * 0.7f, at[1] + gestures.height * 0.4f)
        tapWindow(activity, second.first, second.second)
        assertEquals(second.first - at[0], camera().focusSettings!!.x.toFloat(), 1f)

        // The bar's top is the brightest level, its bottom the darkest.
        val state = CameraSessionManager.getCameraState()!!.stateFields.exposure
        tapBar(bar, bar.height * 0.1f)
        val bright = engine().imageExposure
        assertTrue("a level near the top brightens the frames ($bright)", bright > 0.5f)
        assertTrue("the camera keeps the brighter value", state.getValue()!! > 0.8f)
        tapBar(bar, bar.height * 0.95f)
        val dark = engine().imageExposure
        assertTrue("a level near the bottom darkens them ($dark)", dark < -0.9f)
        assertNotEquals(bright, dark)
        assertTrue("the camera keeps the darker value", state.getValue()!! < 0.2f)
    }
}
