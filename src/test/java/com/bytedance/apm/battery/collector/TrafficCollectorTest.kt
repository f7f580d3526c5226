package com.bytedance.apm.battery.collector

import android.app.Application
import com.bytedance.apm.traffic.NetworkStats
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrafficCollectorTest {

    private class Counters : NetworkStats() {
        var rx = 0L
        var tx = 0L
        override fun getRxBytes() = rx
        override fun getTxBytes() = tx
    }

    @Test
    fun backgroundTrafficIsBookedAsBackground() {
        val counters = Counters()
        val reported = mutableListOf<Pair<Boolean, Long>>()
        val collector = object : TrafficCollector() {
            override fun isEnabled() = true
            override fun reportDelta(isFront: Boolean, delta: Long) {
                reported.add(isFront to delta)
            }
        }
        TrafficCollector::class.java.getDeclaredField("networkStats").apply { isAccessible = true }.set(collector, counters)

        collector.onRefresh(false)
        counters.rx = 300
        counters.tx = 40
        collector.onRefresh(false)

        assertEquals(listOf(false to 300L, false to 40L), reported)
    }
}
