package com.draletro.beauty.monitor2

import android.app.Application
import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Locale
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BlockInfoTest {

    @Test
    fun aBlockIsDatedWhenItHappened() {
        // The block printer's times: elapsed realtime, as a block that just ended.
        val end = SystemClock.elapsedRealtime()
        val info = BlockInfo().apply { network = "wifi"; freeMemory = "1"; totalMemory = "2" }

        val text = info.recordTiming(end - 4000, end, 0, 3000).build().toString()

        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis())
        assertTrue(text, text.contains("time-end = $today"))
    }
}
