package com.draletro.beauty.bootstrap2

import android.app.Application
import com.bytedance.debug.CameraDebugToolsFragment
import com.draletro.beauty.config3.ConfigHolder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebugToolsInitializerTest {

    @Test
    fun theDraftCapacityRowsSwitchTheirOwnFlags() {
        DebugToolsInitializer().init(RuntimeEnvironment.getApplication())
        val low = CameraDebugToolsFragment.lowCapacityListener!!
        val full = CameraDebugToolsFragment.fullCapacityListener!!

        low.onOpen()
        assertTrue(ConfigHolder.enabled && low.isOpen())
        assertFalse(ConfigHolder.secondaryEnabled || full.isOpen())

        full.onOpen()
        low.onClose()
        assertFalse(ConfigHolder.enabled)
        assertTrue(full.isOpen())
        full.onClose()
    }
}
