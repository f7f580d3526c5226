package com.draletro.beauty.decorate.glpicture

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RebuildTextureViewTest {

    @Test
    fun aPictureViewOnAResumedActivityGetsItsTextureView() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = GLPictureView(activity)
        // What the view's creator sets before attaching it.
        view.activity = activity
        view.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(view.textureView)
        assertSame(view.textureView, view.getChildAt(0))
    }
}
