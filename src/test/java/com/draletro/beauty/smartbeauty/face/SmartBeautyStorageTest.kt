package com.draletro.beauty.smartbeauty.face

import android.app.Application
import com.bytedance.util.AppContextHolder
import com.draletro.beauty.smartbeauty.SmartBeautyConfig
import com.draletro.beauty.smartbeauty.SmartBeautyManager
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SmartBeautyStorageTest {

    @Test
    fun aResultNotMarkedFemaleEndsRecognitionButLeavesSmartBeautyClosed() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        AppContextHolder.context = app
        val storage = SmartBeautyStorage.getInstance()

        storage.saveConfig(SmartBeautyConfig(false, 10, 20, 30, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12))

        assertTrue(storage.hasRecognized())
        assertFalse(SmartBeautyManager.getInstance().isNotRecognized())
        assertFalse(storage.isSmartBeautyOpen())
        // closed smart beauty hands the filter source no values
        assertNull(SmartBeautyManager.getInstance().buildConfigValues())
    }
}
