package com.draletro.beauty.uiwidget.widget

import android.app.Activity
import android.app.Application
import com.draletro.beauty.event.DefaultEvent
import com.draletro.beauty.event.NetworkStateChangeEvent
import com.draletro.beauty.event.base.EventBus
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraFailureDialogTest {

    @Test
    fun defaultEventOnTheBusClosesTheDialogAndOtherEventsDoNot() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = CameraFailureDialog(activity)
        dialog.show()

        EventBus.getInstance().post(NetworkStateChangeEvent())
        assertTrue(dialog.isShowing)

        EventBus.getInstance().post(DefaultEvent())
        assertFalse(dialog.isShowing)
    }
}
