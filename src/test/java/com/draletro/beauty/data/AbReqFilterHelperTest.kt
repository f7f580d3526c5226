package com.draletro.beauty.data

import android.app.Application
import com.bytedance.util.AppContextHolder
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbReqFilterHelperTest {

    @Test
    fun onlyFilterAndMakeupTypesMarkTheDefaultsChangedAndNotUnderMatchExperiment() {
        val app = RuntimeEnvironment.getApplication()
        // what FuApplication.attachBaseContext sets before anything reads storage
        FuCore.setApplication(app)
        AppContextHolder.attach(app, "4.1.0", null)
        val storage = SysConfigStorage.getInstance()
        storage.preloadKVData()
        storage.setInt("match_experiment", 0)
        storage.setInt("is_change_filter_or_makeup", 1)

        AbReqFilterHelper.markLevelChanged(3)
        assertEquals(1, storage.getInt("is_change_filter_or_makeup", -1))
        AbReqFilterHelper.markLevelChanged(6)
        assertEquals(2, storage.getInt("is_change_filter_or_makeup", -1))

        storage.setInt("is_change_filter_or_makeup", 1)
        storage.setInt("match_experiment", 1)
        AbReqFilterHelper.markLevelChanged(5)
        assertEquals("a matched experiment keeps its mark", 1, storage.getInt("is_change_filter_or_makeup", -1))
    }
}
