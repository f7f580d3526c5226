package com.lorsavia.lite.creator.core

import android.app.Application
import android.os.Looper
import com.lorsavia.lite.creator.bean.PanelMsgInfo
import com.lorsavia.lite.creator.bean.PanelType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PanelHostViewModelTest {

    @Test
    fun everyPostedMessageReachesThePanels() {
        val model = PanelHostViewModel()
        val seen = ArrayList<String>()
        model.getPanelMsgData().observeForever { seen.add(it.info.eventName) }

        model.postMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "first"), null)
        model.postMessage(PanelMsgInfo(PanelType.PANEL_TYPE_ALL, "second"), null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("first", "second"), seen)
    }
}
