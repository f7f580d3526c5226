package com.lm.components.report

import android.app.Application
import com.lm.components.report.impl.ApplogInfoImpl
import com.ss.android.common.applog.AppLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReportManagerTest {

    @Test
    fun eventsReachTheAnalyticsSdkAndListenersWaitForTheDeviceIds() {
        ReportManager.onEventParams("take_photo", mapOf("mode" to "beauty", "ratio" to "3:4"))
        ReportManager.onEventMap("save_photo", hashMapOf<String, Any>("count" to 2))

        val events = AppLog.getEvents().takeLast(2)
        assertEquals("take_photo", events[0].name)
        assertEquals("beauty", events[0].params.getString("mode"))
        assertEquals("save_photo", events[1].name)
        assertEquals(2, events[1].params.getInt("count"))

        var called = false
        val listener = object : AppInfoListener {
            override fun onAppLogInfoUpdate() {
                called = true
            }

            override fun onDeviceInfoUpdate() {
                called = true
            }
        }
        assertFalse(ReportManager.isAppLogValid())
        ReportManager.addReportListener(listener)
        assertFalse(called)
        assertTrue(ReportManager.getReportListeners().contains(listener))
        ReportManager.removeReportListener(listener)
    }

    @Test
    fun theSsidMapIsReadBeforeAnyIsStored() {
        val info = ApplogInfoImpl()
        info.init(RuntimeEnvironment.getApplication())
        // The network's common parameters put this map in every request.
        val params = HashMap<String, String>()
        params.putAll(info.getSsidMap())
        assertNotNull(info.getSsidMap())
    }
}
