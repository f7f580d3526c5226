package com.draletro.beauty.uiwidget.view

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EffectsButtonStatusTest {

    @Test
    fun timeLapseButtonCyclesItsDrawableStatesFromTheRestoredOne() {
        val button = EffectsButtonStatus(RuntimeEnvironment.getApplication())
        assertEquals(0, button.getMode())

        button.setStatusIteraor(ResourceStatusSwitcher(button,
            listOf(R.drawable.ic_no_timelaps, R.drawable.ic_timelapse_3s, R.drawable.ic_timelapse_7s)))
        button.applyStatus(1)

        assertEquals(1, button.getStatus())
        assertEquals(listOf(2, 0, 1), List(3) { button.getMode() })
    }
}
