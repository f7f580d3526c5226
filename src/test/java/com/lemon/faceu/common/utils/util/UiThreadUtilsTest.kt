package com.lemon.faceu.common.utils.util

import android.app.Application
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UiThreadUtilsTest {

    @Test
    fun runOnUiThreadRunsAtOnceOnTheMainThreadWhilePostWaitsForTheLooper() {
        val order = mutableListOf<String>()
        UiThreadUtils.post { order.add("posted") }
        UiThreadUtils.runOnUiThread { order.add("run") }
        assertEquals(listOf("run"), order)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("run", "posted"), order)
    }
}
