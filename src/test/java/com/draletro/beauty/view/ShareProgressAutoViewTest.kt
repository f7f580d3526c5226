package com.draletro.beauty.view

import android.app.Application
import android.os.Looper
import com.bytedance.util.AppContextHolder
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareProgressAutoViewTest {

    @Test
    fun theTimersTicksFillTheRingUpToFullAfterFinish() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.attach(app, "4.1.0", null)
        FuCore.setApplication(app)
        FuCore.initialize(app)
        val view = ShareProgressAutoView(app)
        view.init()
        view.beginProgress(10, 1)
        view.finish()

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(360, view.sweepAngle)
    }
}
