package com.draletro.beauty.mc.preview.panel.module.beauty

import android.app.Application
import android.os.Looper
import com.draletro.beauty.mc.preview.panel.module.base.DataProvider
import com.bytedance.util.AppContextHolder
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeautyModelTest {

    @Test
    fun bodyTabWithoutBodyPackageGetsLoadErrorPage() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        AppContextHolder.context = app
        val pages = mutableListOf<DataProvider.PageResult<*>>()

        // No body effect has arrived from the effect config, so the body tab has nothing to show.
        BeautyModel().loadData(object : DataProvider.Callback {
            override fun onResult(result: DataProvider.PageResult<*>) {
                pages.add(result)
            }
        }, 11)

        assertEquals(1, pages.size)
        assertEquals(11, pages[0].pageType)
        assertEquals(1024, pages[0].errorCode)
        assertTrue(pages[0].items == null)
    }

    @Test
    fun aRepeatedRequestLeavesTheEarlierCallerWithoutUpdates() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        AppContextHolder.context = app
        val model = BeautyModel()
        val earlier = mutableListOf<DataProvider.PageResult<*>>()
        val later = mutableListOf<DataProvider.PageResult<*>>()
        model.loadData(object : DataProvider.Callback {
            override fun onResult(result: DataProvider.PageResult<*>) {
                earlier.add(result)
            }
        }, 11)
        // The panel asks again (a scene change): the body list is sent to the new caller only.
        model.loadData(object : DataProvider.Callback {
            override fun onResult(result: DataProvider.PageResult<*>) {
                later.add(result)
            }
        }, 11)
        model.bodyProvider.notifyChanged(21)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, earlier.size)
        assertEquals(2, later.size)
        model.release()
    }
}
