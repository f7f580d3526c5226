package foundation.common.task

/**
 * Sees every submitted task first; answering true claims it, so the executor does not run it.
 */
interface TaskInterceptor {
    fun intercept(task: Task): Boolean
}
