/*
 * Runs posted push tasks on coroutine dispatchers chosen by thread type, keeping each launched Job
 * in a map until its task finishes.
 */
package com.lm.components.core.push2

import com.lm.components.push.api.PushMessageHandler
import com.lm.components.push.api.ThreadType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.HashMap

class PushTaskDispatcher : PushMessageHandler {

    /**
     * Keyed by runnable, so posting the same runnable again overwrites the earlier entry.
     */
    val pendingJobs = HashMap<java.lang.Runnable, Job>()

    override fun post(runnable: java.lang.Runnable?, name: String?, type: ThreadType?) {
        if (runnable != null) {
            // IO 类任务在 IO 线程池执行，其余在默认线程池执行
            synchronized(pendingJobs) {
                // The lock is held while launching, so a task's own removal waits until its entry
                // has been stored.
                pendingJobs[runnable] = when(type){
                    // IO, NETWORK, DATABASE and IMMEDIATE use Dispatchers.IO; any other type,
                    // including null, uses Dispatchers.Default.
                    ThreadType.IO,ThreadType.NETWORK,ThreadType.DATABASE,ThreadType.IMMEDIATE -> GlobalScope.launch(Dispatchers.IO) {
                        runnable.run()
                        synchronized(pendingJobs) { pendingJobs.remove(runnable) }
                    }
                    else -> GlobalScope.launch(Dispatchers.Default) {
                        runnable.run()
                        synchronized(pendingJobs) { pendingJobs.remove(runnable) }
                    }
                }
            }
        }
    }
}
