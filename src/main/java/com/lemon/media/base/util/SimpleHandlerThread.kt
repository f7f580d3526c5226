/*
 * Wraps a HandlerThread with a Handler that exists from start() until the loop ends. Tasks are
 * posted through that Handler, and error and quit callbacks run on the thread as it exits. The
 * post methods return false, and postInterval returns null, whenever no handler exists: before
 * start() and after run() has finished. safeQuit posts a quit to the looper and can wait for the
 * thread to end.
 */
package com.lemon.media.base.util

import android.os.Handler
import android.os.HandlerThread
import android.util.Log
import kotlin.jvm.JvmOverloads

open class SimpleHandlerThread(private val threadName: String) : HandlerThread(threadName) {

    private var errorBlock: ((SimpleHandlerThread, Exception) -> Unit)? = null

    @Volatile
    var handler: Handler? = null
        private set

    private var quitBlock: ((SimpleHandlerThread, Exception?) -> Unit)? = null

    val threadLocal = HandlerThreadLocal()


    fun doOnErrorOccur(errorBlock: (SimpleHandlerThread, Exception) -> Unit) {
        this.errorBlock = errorBlock
    }

    fun doOnQuit(quitBlock: (SimpleHandlerThread, Exception?) -> Unit) {
        this.quitBlock = quitBlock
    }

    /**
     * After the loop ends, the error callback runs only when the loop threw, and any exception it
     * throws is dropped. The quit callback always runs, and its exceptions are logged.
     */
    override fun run() {
        var exception: Exception? = null
        try {
            super.run()
        } catch (e: Exception) {
            exception = e
        }
        try {
            exception?.let { errorBlock?.invoke(this, it) }
        } catch (ignore: java.lang.Exception) {
        }
        try {
            quitBlock?.invoke(this, exception)
        } catch (e: java.lang.Exception) {
            Log.e("simple_handler_thread", "thread($threadName):ignore quit exception", e)
        }
        handler = null
    }

    /**
     * HandlerThread.getLooper blocks until the new thread has prepared its looper, so the handler
     * is ready when start() returns.
     */
    override fun start() {
        if (handler != null) throw IllegalThreadStateException("handle != null!!")
        super.start()
        this.handler = Handler(looper)
    }

    fun post(block: (SimpleHandlerThread) -> Unit): Boolean {
        return handler?.post { block(this) } ?: false
    }

    fun postDelayed(delay: Long, block: (SimpleHandlerThread) -> Unit): Boolean {
        return handler?.postDelayed({ block(this) }, delay) ?: false
    }

    fun postAtFrontOfQueue(block: (SimpleHandlerThread) -> Unit): Boolean {
        return handler?.postAtFrontOfQueue { block(this) } ?: false
    }

    /**
     * Runs the block after `delay` and then every `interval` for as long as it returns true. The
     * returned function controls the schedule: false stops it, and true drops the pending run and
     * runs the block at once, continuing the schedule.
     */
    fun postInterval(
        delay: Long, interval: Long, block: (SimpleHandlerThread) -> Boolean
    ): ((Boolean) -> Unit)? {
        val h = handler
        return if (h != null) {
            var canceled = false
            // one shared runnable, so that removeCallbacks can find the pending one
            lateinit var intervalRunnable: Runnable
            fun intervalFunction() {
                if (canceled) return
                val continued = block(this)
                if (canceled || !continued) return
                h.postDelayed(intervalRunnable, interval)
            }
            intervalRunnable = Runnable { intervalFunction() }
            h.postDelayed(intervalRunnable, delay)
            val cancelFunction: (Boolean) -> Unit = { cancel ->
                canceled = !cancel
                h.removeCallbacks(intervalRunnable)
                if (cancel) h.post(intervalRunnable)
            }
            cancelFunction
        } else {
            null
        }
    }

    /**
     * Without clearAllQueueMsg, tasks already queued still run before the quit. A join with millis
     * of 0 waits without a limit, and the join is skipped when the call comes from this thread
     * itself.
     */
    @JvmOverloads
    fun safeQuit(millis: Long = 0, clearAllQueueMsg: Boolean = true): Boolean {
        val h = handler
        return if (h != null) {
            if (clearAllQueueMsg) {
                h.removeCallbacksAndMessages(null)
            }
            h.post {
                looper.quit()
            }
            if (millis >= 0) {
                val current = Thread.currentThread()
                if (current.id != this.id) {
                    join(millis)
                }
            }
            true
        } else {
            false
        }
    }


    private inline fun <reified T> setThreadObject(name: String, obj: T?) {
        threadLocal.get()[name] = obj
    }

    private inline fun <reified T> getThreadObject(name: String): T? {
        return threadLocal.get()[name] as T
    }

    private inline fun <reified T> setThreadObject(obj: T?) {
        threadLocal.get()[T::class.java.name] = obj
    }

    private inline fun <reified T> getThreadObject(): T? {
        return threadLocal.get()[T::class.java.name] as T?
    }

    /**
     * This only clears the calling thread's map, not the map of the handler thread unless it is
     * called there.
     */
    fun clearLocalObjects() {
        threadLocal.get().clear()
    }

}
