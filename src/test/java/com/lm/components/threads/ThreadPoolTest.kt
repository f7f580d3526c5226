package com.lm.components.threads

import android.app.Application
import com.lm.components.threadpool.PoolType
import com.lm.components.threads.pool.HandlerPool
import com.lm.components.threads.pool.HandlerType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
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

    @Test
    fun handlersStillRunAfterTheSharedThreadHasQuit() {
        // A pool of its own, so the shared pool's threads are left alone.
        val pool = HandlerPool::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        val first = pool.getHandler(HandlerType.NORMAL, null)
        first.looper.quit()
        first.looper.thread.join(5_000)

        val next = pool.getHandler(HandlerType.NORMAL, null)
        val ran = CountDownLatch(1)
        assertTrue(next.post { ran.countDown() })
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        next.looper.quit()
    }
}
