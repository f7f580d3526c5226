/*
 * Runs Task objects on a WorkExecutor after offering each one to the interceptors in the
 * interceptors map. submit asks every interceptor, calls onPreExecute on BaseTask instances
 * whether or not the task was claimed, and queues the task only when no interceptor returned true.
 * While a queued task runs, it is listed in runningTasks under its id. Builder supplies the
 * executor and falls back to DefaultWorkExecutor when none is given.
 */
package com.ss.ugc.effectplatform.task

import foundation.common.threading.executor.DefaultWorkExecutor
import foundation.common.threading.executor.WorkExecutor
import foundation.common.task.Task
import foundation.common.task.TaskInterceptor
import collections.SafeMap

class TaskExecutor private constructor(
    private var serial: Boolean,
    private var executor: WorkExecutor

) {

    private val interceptors = SafeMap<String, TaskInterceptor>()

    /**
     * Keyed by task id and written from executor threads, so two running tasks with the same id
     * share one entry.
     */
    @JvmField
    val runningTasks = SafeMap<String, Task>(threadSafe = true)

    fun submit(task: Task) {
        // every interceptor sees the task; the task only runs here if none of them claims it
        var intercepted = false
        for (interceptor in interceptors.values) {
            val it = interceptor.intercept(task)
            // intercept has already been called before the OR, so interceptors later in the map
            // still see a task that an earlier one claimed.
            intercepted = intercepted || it
        }

        if (task is BaseTask<*>) {
            task.onPreExecute()
        }

        if (!intercepted) {
            executor.execute {
                runningTasks[task.id] = task
                task.run()
                runningTasks.remove(task.id)
            }
        }

    }

    class Builder {

        private var serial: Boolean = false
        private var executor: WorkExecutor? = null

        fun withExecutor(executor: WorkExecutor): Builder {
            this.executor = executor
            return this
        }

        fun build(): TaskExecutor {
            return TaskExecutor(this.serial, this.executor
                ?: DefaultWorkExecutor())
        }
    }

    companion object Companion

}
