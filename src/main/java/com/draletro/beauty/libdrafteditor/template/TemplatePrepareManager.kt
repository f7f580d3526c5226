/*
 * Runs queued template load tasks one at a time on the IO dispatcher, and only while the owner is
 * resumed. Each successful composer is cached by template URL, and each outcome is reported by
 * template id. A finished task clears currentTask and pulls the next one, so the queue drains
 * itself, and a resume from the observer restarts draining after a pause. The queue, the cache and
 * the running check are used under lock, which must be assigned before any call. reporter must be
 * set before the first task completes.
 */
package com.draletro.beauty.libdrafteditor.template

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lm.components.log.Logger
import com.mimenix.middlebridge.swig.TemplateMaterialComposer
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 一个用来做预解析的类
 * 1. 负责延迟监听页面创建
 * 2. 负责整理任务执行预加载Task
 */
class TemplatePrepareManager(
        private val lifecycleOwner: LifecycleOwner,
        override var coroutineContext: CoroutineContext
) : CoroutineScope {
    /**
     * Keyed by template URL, so a later composer for the same URL replaces the earlier one.
     */
    private val templateComposers = mutableMapOf<String, TemplateMaterialComposer>()
    private val pendingTasks = mutableListOf<LoadTask>()
    lateinit var reporter: DraftStatusReporter

    var currentTask: LoadTask? = null
    private lateinit var job : Job
    lateinit var lock: ReentrantLock

    fun cacheComposer(templateUrl: String, composer: TemplateMaterialComposer?) {
        // Null composers are dropped, so they never overwrite a cached entry.
        composer ?: return
        try {
            lock.lock()
            templateComposers[templateUrl] = composer
        } finally {
            lock.unlock()
        }
    }

    /**
     * 唤醒下一个请求
     */
    fun runNextTask() {
        Logger.i(TAG, "run next task")
        // A page that is not resumed leaves its tasks queued, and the next resume calls back in
        // here.
        if (!lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            Logger.i(TAG, "page not resumed!")
            // 当前页面发生切换，不能进行工作执行
            return
        }
        try {
            lock.lock()
            // 当前有任务在执行
            if (currentTask?.isRunning == true) {
                Logger.i(TAG, "current task running! return")
                return
            }
            // 当前没有任何任务
            if (pendingTasks.size == 0) {
                Logger.i(TAG, "no task to run! return")
                return
            }
            Logger.d(TAG, "has task size = ${pendingTasks.size}")
            // First in, first out: the oldest pending task is taken first.
            currentTask = pendingTasks.removeAt(0)
            currentTask?.run {
                // The flag is set before launching, so a call that arrives before the coroutine
                // starts sees the task as busy.
                isRunning = true
                launch(Dispatchers.IO) {
                    Logger.i(TAG, "cur task start run")
                    run(object : LoadTask.LoadListener {
                        override fun onComplete(task: LoadTask?, composer: TemplateMaterialComposer?, success: Boolean, errorMsg: String, failedIndex: List<Int>) {
                            if (success && task != null) {
                                cacheComposer(task.info.url, composer)
                            }
                            task?.info?.id?.run {
                                if (success) {
                                    reporter.reportSuccess(this)
                                } else {
                                    reporter.reportFailure(this, errorMsg)
                                }
                            }
                            Logger.i(TAG, "task complete url = ${task?.info?.url}")
                            // This is cleared before runNextTask, so the running check no longer
                            // matches the finished task and the next one can start.
                            currentTask = null
                            runNextTask()
                        }
                    })
                }
            }
        } finally {
            lock.unlock()
        }
    }

    fun clearTasks() {
        lock.lock()
        pendingTasks.clear()
        lock.unlock()
    }

    fun destroy() {
        clearTasks()
        // job is cancelled only if it was initialised.
        if (this::job.isInitialized) job.cancel()
        cancel()
    }

    companion object {
        private const val TAG = "TemplatePrepareManager"
    }
}
