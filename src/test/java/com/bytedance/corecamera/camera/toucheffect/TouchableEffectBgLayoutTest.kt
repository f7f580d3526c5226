package com.bytedance.corecamera.camera.toucheffect

import android.app.Application
import android.view.MotionEvent
import org.robolectric.RuntimeEnvironment
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TouchableEffectBgLayoutTest {

    private val counts = mutableListOf<Int>()
    private val xs = mutableListOf<List<Float>>()

    private val listener = object : TouchableEffectBgLayout.MultiTouchListener {
        override fun onMultiTouch(pointerCount: Int, ids: IntArray, actions: IntArray, x: FloatArray, y: FloatArray,
                                  pressure: FloatArray, size: FloatArray, eventTime: Long) {
            counts.add(pointerCount)
            xs.add(x.toList())
        }

        override fun onMultiTouchUp(x: Float, y: Float) {
        }

        override fun processTouchEvent(event: MotionEvent) {
        }
    }

    private fun event(action: Int, vararg points: Pair<Float, Float>): MotionEvent {
        val properties = Array(points.size) { i -> MotionEvent.PointerProperties().apply { id = i } }
        val coords = Array(points.size) { i ->
            MotionEvent.PointerCoords().apply { x = points[i].first; y = points[i].second; pressure = 1f; size = 1f }
        }
        return MotionEvent.obtain(0L, 0L, action, points.size, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
    }

    @Test
    fun theListenerFollowsTheFingersDownAndWhereTheyMove() {
        val layout = TouchableEffectBgLayout(RuntimeEnvironment.getApplication())
        layout.setOnMultiTouchListener(listener)
        layout.setEnableTouchable(true)
        val content = layout.findViewById<android.view.View>(R.id.view_bg_content)

        layout.onTouch(content, event(MotionEvent.ACTION_DOWN, 10f to 20f))
        val secondDown = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        layout.onTouch(content, event(secondDown, 10f to 20f, 100f to 200f))
        Thread.sleep(5)
        layout.onTouch(content, event(MotionEvent.ACTION_MOVE, 15f to 25f, 90f to 210f))
        val secondUp = MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        layout.onTouch(content, event(secondUp, 15f to 25f, 90f to 210f))

        assertEquals(listOf(1, 2, 2, 1), counts)
        // The second finger goes down where it touches, not where the first one is.
        assertEquals(listOf(10f, 100f), xs[1])
        assertEquals(listOf(15f, 90f), xs[2])
        assertEquals(listOf(15f), xs[3])
    }
}
