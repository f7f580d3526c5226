package com.bytedance.apm.battery

import android.app.Application
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import com.bytedance.apm.a_2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BatteryMonitorTest {

    @Test
    fun theBatteryBroadcastReachesTheMonitor() {
        val context = RuntimeEnvironment.getApplication()
        a_2.ns().a(context, null)
        val monitor = BatteryMonitor.getInstance()

        context.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra("temperature", 315))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(BatteryManager.BATTERY_STATUS_CHARGING, monitor.status)
        assertEquals(31.5f, monitor.temperature, 0.01f)
    }
}
