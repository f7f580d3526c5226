package com.lm.components.threads

import android.app.Application
import com.lm.components.threadpool.PoolType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThreadPoolTest {

    @Test
    fun submittedTaskRunsOnAPoolThreadNamedForTheTask() {
        var ranOn: String? = null
        ThreadPool.submit(Runnable { ranOn = Thread.currentThread().name }, "unit-task", PoolType.IO)
            .get(5, TimeUnit.SECONDS)
        assertNotEquals(Thread.currentThread().name, ranOn)
        assertEquals(true, ranOn?.contains("unit-task"))
    }

    @Test
    fun namedHandlerIsCachedByName() {
        val first = ThreadPool.getNamedHandler("cache-me")
        assertEquals(first, ThreadPool.getNamedHandler("cache-me"))
        assertNotEquals(ThreadPool.getNamedHandler(null), ThreadPool.getNamedHandler(null))
    }
}
