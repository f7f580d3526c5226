package com.lemon.dataprovider

import android.app.Application
import com.bytedance.util.AppContextHolder
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataProviderTest {

    @Test
    fun aLabelCountsAsChangedUntilItsValueIsSavedForTheScene() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.attach(app, "4.1.0", null)
        FuCore.setApplication(app)
        FuCore.initialize(app)
        // The start preloads the stored settings, so reads see writes at once.
        SysConfigStorage.getInstance().preloadKVData()
        val provider = DataProvider.getInstance()

        assertTrue(provider.isLabelChanged(7L, true))
        provider.saveLabel(7L, true)
        assertFalse(provider.isLabelChanged(7L, true))
        // the filter label is kept under its own key
        assertTrue(provider.isLabelChanged(7L, false))
        assertTrue(provider.isLabelChanged(8L, true))
    }
}
