/*
 * Lazily builds one shared thread pool on the first request and returns that same instance on
 * every later call.
 */
package com.bytedance.android.monitor.executor

import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ExecutorManager {
    private var executor: ExecutorService? = null
    private var corePoolSize = 4
    private var maxPoolSize = 8
    private var keepAliveSeconds = 15L

    /**
     * Synchronized so that two threads making the first call cannot each build a pool. Because the
     * queue is unbounded, tasks beyond the four core threads wait in it rather than starting extra
     * threads.
     */
    @Synchronized
    fun getExecutor(): ExecutorService{
        if(executor == null){
            executor = ThreadPoolExecutor(corePoolSize,maxPoolSize,keepAliveSeconds,
                TimeUnit.SECONDS,LinkedBlockingQueue<Runnable>(),ThreadPoolExecutor.DiscardPolicy())
        }
        return executor!!
    }
}
