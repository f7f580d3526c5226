package com.draletro.beauty.uiwidget.view

import android.app.Activity
import android.app.Application
import android.view.MotionEvent
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoTextureViewTest {

    @Test
    fun draggingTheViewFarDownCallsTheExitCallbackOnRelease() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = VideoTextureView(activity)
        FrameLayout(activity).addView(view)
        var exits = 0
        view.setExitCallback(object : ExitCallback {
            override fun onExitDrag(exitEvent: ExitDragEvent) { exits++ }
        })
        val down = activity.resources.displayMetrics.heightPixels / 2f

        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 0f, 0))
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10f, down, 0))
        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10f, down, 0))

        assertEquals(1, exits)
    }
}
