package com.draletro.beauty.mc.preview.cameratype

import android.app.Application
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.settings.ttsettings.module.ShootSameRedDotEntity
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShootSameRedDotManagerTest {

    @Test
    fun theRedDotShowsAtMostTheDailyTimesInADay() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        // The start preloads the stored settings, so reads see writes at once.
        SysConfigStorage.getInstance().preloadKVData()
        val entity = ShootSameRedDotEntity().apply { dailyTimes = 2 }

        val shown = (1..3).map { ShootSameRedDotManager.shouldShowRedDot(entity) }
        assertEquals(listOf(true, true, false), shown)
    }
}
