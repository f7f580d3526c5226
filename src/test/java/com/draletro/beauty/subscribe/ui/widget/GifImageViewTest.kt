package com.draletro.beauty.subscribe.ui.widget

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GifImageViewTest {

    @Test
    fun aCheckDroppedInsideTheWindowRunsWhenItEnds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = GifImageView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(50, 50))
        shadowOf(Looper.getMainLooper()).idle()

        // the last check ran 190 ms ago, while the view was still off screen
        view.scrollTime = System.currentTimeMillis() - 190
        view.refreshVisibility()
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))

        assertTrue(view.isVisible)
    }
}
