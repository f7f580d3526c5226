package com.draletro.beauty.uiwidget.widget

import android.app.Activity
import android.app.Application
import android.graphics.drawable.StateListDrawable
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FuButtonTest {

    @Test
    fun aButtonBuiltFromAContextGetsItsStateBackgroundOnLayout() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val button = object : FuButton(activity) {}

        button.layout(0, 0, 200, 40)

        assertTrue(button.background is StateListDrawable)
    }
}
