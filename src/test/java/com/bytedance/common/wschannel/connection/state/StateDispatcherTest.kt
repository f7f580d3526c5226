package com.bytedance.common.wschannel.connection.state

import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bytedance.common.wschannel.connection.HeartbeatListener
import com.bytedance.common.wschannel.connection.heartbeat.HeartbeatTask
import com.bytedance.common.wschannel.connection.heartbeat.PingConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StateDispatcherTest {

    @After
    fun tearDown() {
        StateDispatcher.getInstance().setListener(null)
    }

    @Test
    fun aPingTimeoutReachesTheListener() {
        val events = mutableListOf<String>()
        StateDispatcher.getInstance().setListener(object : StateListener {
            override fun onError(throwable: Throwable) {
                events.add("error")
            }

            override fun onPingStopped() {
                events.add("stopped")
            }

            override fun onPingTimeout() {
                events.add("timeout")
            }
        })
        val task = HeartbeatTask(PingConfig(60_000L, 1_000L))
        task.bind(object : HeartbeatListener {
            override fun onPingDue() {}
            override fun onTimeout() {}
        }, Handler(Looper.getMainLooper()))

        task.startTimeout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(listOf("timeout"), events)
    }
}
